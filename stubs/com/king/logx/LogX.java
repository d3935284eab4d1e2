// Stand-in for LogX's com.king.logx.LogX (LogX library; not served by the registry).
package com.king.logx;

import android.util.Log;

import java.util.Locale;

/** Static logging through android.util.Log, with printf-style arguments. */
public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
