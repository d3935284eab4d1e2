// Stand-in for com.ss.ttvideoengine.fetcher.SubInfoFetcher of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Turns a fetched subtitle-info reply (JSON text) into a
// result for its listener.
package com.ss.ttvideoengine.fetcher;

import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

public class SubInfoFetcher {
    public static final int CODE_BAD_REPLY = -200;

    private final Listener listener;

    public SubInfoFetcher(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSubInfoResult(JSONObject info, Error error);
    }

    /** Delivers one reply (the SDK posts this once the request returns). */
    public static void handleResult(SubInfoFetcher fetcher, String reply) {
        if (fetcher.listener == null) {
            return;
        }
        try {
            fetcher.listener.onSubInfoResult(new JSONObject(reply), null);
        } catch (Exception e) {
            fetcher.listener.onSubInfoResult(null,
                    new Error(Error.DOMAIN_STAND_IN, CODE_BAD_REPLY, "bad subtitle info: " + e.getMessage()));
        }
    }
}
