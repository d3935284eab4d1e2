// Stand-in for com.ss.ttvideoengine.utils.TTVideoEngineLog of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Writes to android.util.Log; debug lines only once
// VodSDK.openAllVodLog() has turned them on.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public final class TTVideoEngineLog {
    private static volatile boolean sDebugOn = false;

    private TTVideoEngineLog() {
    }

    public static void turnOnDebug(boolean on) {
        sDebugOn = on;
    }

    public static void d(String tag, String message) {
        if (sDebugOn) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
