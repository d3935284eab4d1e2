// Stand-in for com.ss.bduploader.BDUploadUtil of the ByteDance/BytePlus VOD SDK's uploader: no
// registry serves that SDK. Uploader-wide settings.
package com.ss.bduploader;

public final class BDUploadUtil {
    private static volatile boolean sNativeLog;
    private static volatile String sConfigDir;

    private BDUploadUtil() {
    }

    public static void setEnableNativeLog(boolean enable) {
        sNativeLog = enable;
    }

    public static boolean isNativeLogEnabled() {
        return sNativeLog;
    }

    public static void setSDKConfigDir(String dir) {
        sConfigDir = dir;
    }

    public static String getSDKConfigDir() {
        return sConfigDir;
    }
}
