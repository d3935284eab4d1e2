// Stand-in for the Tencent IM SDK class V2TIMOfflinePushConfig (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** The device's push registration: vendor business id and push token. */
public class V2TIMOfflinePushConfig {
    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
