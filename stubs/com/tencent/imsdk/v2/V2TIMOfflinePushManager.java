// Stand-in for the Tencent IM SDK class V2TIMOfflinePushManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Push registration of the logged-in user. The stand-in keeps it and sends no pushes. */
public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (config == null || StandInStore.isEmpty(config.token)) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "no push token");
            } else {
                StandInStore.owner(me).pushConfig = config;
                StandInStore.done(callback);
            }
        }
    }
}
