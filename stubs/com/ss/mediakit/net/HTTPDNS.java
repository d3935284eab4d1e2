// Stand-in for com.ss.mediakit.net.HTTPDNS of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. An HTTP DNS lookup of one host at one server; here only
// its fields and log texts.
package com.ss.mediakit.net;

public class HTTPDNS {
    public final String mHostname;
    public final String mServer;
    public boolean mCancelled;

    public HTTPDNS(String hostname, String server) {
        mHostname = hostname;
        mServer = server;
    }

    public static String startMessage(HTTPDNS dns) {
        return "[httpdns] start " + dns.mHostname + " at " + dns.mServer;
    }

    public static String cancelMessage(HTTPDNS dns) {
        return "[httpdns] cancel " + dns.mHostname + " cancelled=" + dns.mCancelled;
    }

    public static String hostMessage(HTTPDNS dns, String host) {
        return "[httpdns] " + dns.mServer + " answered for " + host;
    }

    public static String requestMessage() {
        return "[httpdns] request";
    }

    public static String responseMessage() {
        return "[httpdns] response";
    }

    public static String errorMessage(Throwable error) {
        return "[httpdns] error " + error;
    }
}
