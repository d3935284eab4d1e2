// Stand-in for com.ss.bduploader.BDUploadLog of the ByteDance/BytePlus VOD SDK's uploader: no
// registry serves that SDK. Switches the uploader's log lines (to android.util.Log) on or off.
package com.ss.bduploader;

import android.util.Log;

public final class BDUploadLog {
    private static volatile int sConsoleLevel;
    private static volatile int sFileLevel;

    private BDUploadLog() {
    }

    /** A level above 0 turns that output on; the stand-in has no log file, only the console. */
    public static void turnOn(int consoleLevel, int fileLevel) {
        sConsoleLevel = consoleLevel;
        sFileLevel = fileLevel;
    }

    static void d(String tag, String message) {
        if (sConsoleLevel > 0) {
            Log.d(tag, message);
        }
    }
}
