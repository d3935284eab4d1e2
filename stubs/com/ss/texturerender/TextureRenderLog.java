// Stand-in for com.ss.texturerender.TextureRenderLog of the ByteDance/BytePlus VOD SDK's texture
// renderer: no registry serves that SDK. Writes to android.util.Log, tagged with the texture type.
package com.ss.texturerender;

import android.util.Log;

public final class TextureRenderLog {
    private TextureRenderLog() {
    }

    public static void i(int texType, String tag, String message) {
        Log.i(tag, "[" + texType + "] " + message);
    }

    public static void w(int texType, String tag, String message) {
        Log.w(tag, "[" + texType + "] " + message);
    }

    public static void e(int texType, String tag, String message) {
        Log.e(tag, "[" + texType + "] " + message);
    }
}
