// Stand-in for com.ss.mediakit.net.CustomHTTPDNS$1 of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. The reply callback of a CustomHTTPDNS lookup; here
// only its fields and log texts.
package com.ss.mediakit.net;

import java.util.ArrayList;
import java.util.List;

public final class CustomHTTPDNS$1 {
    public final CustomHTTPDNS mOwner;
    public final List<String> mIpList = new ArrayList<>();

    public CustomHTTPDNS$1(CustomHTTPDNS owner) {
        mOwner = owner;
    }

    public static String startMessage() {
        return "[customhttpdns] request start";
    }

    public static String successMessage(CustomHTTPDNS$1 callback) {
        return "[customhttpdns] " + callback.mOwner.mHostname + " -> " + callback.mIpList;
    }

    public static String failureMessage(CustomHTTPDNS$1 callback) {
        return "[customhttpdns] " + callback.mOwner.mHostname + " no answer from " + callback.mOwner.mServer;
    }

    public static String responseMessage(CustomHTTPDNS$1 callback, String response) {
        return "[customhttpdns] " + callback.mOwner.mHostname + " response " + response;
    }
}
