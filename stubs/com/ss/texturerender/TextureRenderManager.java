// Stand-in for com.ss.texturerender.TextureRenderManager of the ByteDance/BytePlus VOD SDK's
// texture renderer: no registry serves that SDK. Holds the application context the renderer
// and its effects use.
package com.ss.texturerender;

import android.content.Context;

public final class TextureRenderManager {
    private static final TextureRenderManager MANAGER = new TextureRenderManager();

    private volatile Context context;

    private TextureRenderManager() {
    }

    public static TextureRenderManager getManager() {
        return MANAGER;
    }

    public static void init(Context context) {
        MANAGER.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
