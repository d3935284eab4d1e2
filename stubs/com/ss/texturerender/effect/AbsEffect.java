// Stand-in for com.ss.texturerender.effect.AbsEffect of the ByteDance/BytePlus VOD SDK's texture
// renderer: no registry serves that SDK. Base of a video effect: set up from a Bundle, then turn
// each input texture into an output texture.
package com.ss.texturerender.effect;

import android.os.Bundle;

import com.ss.texturerender.VideoSurfaceTexture;

public abstract class AbsEffect {
    protected final String LOG_TAG = getClass().getSimpleName();
    protected final int mTexType;
    protected final int mEffectType;
    protected VideoSurfaceTexture mSurfaceTexture;

    protected AbsEffect(int texType, int effectType) {
        mTexType = texType;
        mEffectType = effectType;
    }

    public void setSurfaceTexture(VideoSurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }

    public int getEffectType() {
        return mEffectType;
    }

    /** 0 when set up, negative on failure. */
    public abstract int init(Bundle bundle);

    public abstract EffectTexture process(EffectTexture inTexture, FrameBuffer frameBuffer);

    public void setOption(Bundle bundle) {
    }

    public AbsEffect release() {
        return this;
    }
}
