// Stand-in for com.pandora.vod.VodSDK of the ByteDance/BytePlus VOD SDK (TTSDK): no registry
// serves that SDK. Switches on the SDK's logging. (VodSdkInit also looks up an init(ConfigHolder)
// by reflection; ConfigHolder is the app's class, so the stand-in has no such method and that
// step is skipped, as VodSdkInit allows.)
package com.pandora.vod;

import android.content.Context;

import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

public final class VodSDK {
    private static volatile boolean sLogOpen;
    private static volatile String sLogDir;

    private VodSDK() {
    }

    public static void openAllVodLog() {
        sLogOpen = true;
        TTVideoEngineLog.turnOnDebug(true);
        AVMDLLog.setEnabled(true);
    }

    public static boolean isLogOpen() {
        return sLogOpen;
    }

    /** Called by VodSdkInit through reflection. */
    public static void initLog(Context context, String logDir) {
        sLogDir = logDir;
    }

    public static String getLogDir() {
        return sLogDir;
    }
}
