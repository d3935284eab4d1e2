// Stand-in for com.ss.mediakit.medialoader.AVMDLLog of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. Lazy log lines: a supplier's text is built only
// when the line is written.
package com.ss.mediakit.medialoader;

import android.util.Log;

public final class AVMDLLog {
    private static volatile boolean sEnabled = false;

    private AVMDLLog() {
    }

    public interface LogMessageSupplier {
        String get();
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, LogMessageSupplier supplier) {
        if (sEnabled && supplier != null) {
            Log.d(tag, supplier.get());
        }
    }
}
