// Stand-in for com.pandora.common.applog.AppLogWrapper of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. Starts the SDK's analytics client (AppLog). There is no AppLog
// server, so no device id is ever issued: getDid() stays "" and data observers are kept but never
// called.
package com.pandora.common.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppLogWrapper {
    private static volatile AppLogInstance sInstance;

    private AppLogWrapper() {
    }

    public static synchronized void init(Context context, String appId, String region, String channel,
                                         boolean logEnable, boolean autoStart) {
        if (sInstance == null) {
            sInstance = new AppLogInstance(appId, region, channel);
        }
    }

    /** The client once init ran, else null. */
    public static AppLogInstance getAppLogInstance() {
        return sInstance;
    }

    public static String getDid() {
        AppLogInstance instance = sInstance;
        return instance == null ? "" : instance.getDid();
    }

    /** Told when AppLog gets a device id. */
    public interface DataObserver {
        void onDeviceIdLoaded(String did);
    }

    public static final class AppLogInstance {
        private final String appId;
        private final String region;
        private final String channel;
        private final List<DataObserver> observers = new ArrayList<>();

        AppLogInstance(String appId, String region, String channel) {
            this.appId = appId;
            this.region = region;
            this.channel = channel;
        }

        public String getAppId() {
            return appId;
        }

        public String getRegion() {
            return region;
        }

        public String getChannel() {
            return channel;
        }

        public String getDid() {
            return "";
        }

        public synchronized void addDataObserver(DataObserver observer) {
            if (observer != null) {
                observers.add(observer);
            }
        }
    }
}
