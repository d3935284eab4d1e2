// Stand-in for com.ss.texturerender.VideoSurfaceTexture of the ByteDance/BytePlus VOD SDK's
// texture renderer: no registry serves that SDK. The SurfaceTexture video frames arrive on; effects
// report their errors to it, and it keeps the last one.
package com.ss.texturerender;

import android.graphics.SurfaceTexture;

public class VideoSurfaceTexture extends SurfaceTexture {
    private static final String TAG = "VideoSurfaceTexture";

    private volatile String lastError;

    public VideoSurfaceTexture(int texName) {
        super(texName);
    }

    public String getLastError() {
        return lastError;
    }

    public void notifyInitError(int code, int effectType, String message) {
        lastError = "init error " + code + " effect " + effectType + ": " + message;
        TextureRenderLog.e(effectType, TAG, lastError);
    }

    public void notifyError(int code, int texType, String message) {
        lastError = "error " + code + " tex " + texType + ": " + message;
        TextureRenderLog.e(texType, TAG, lastError);
    }
}
