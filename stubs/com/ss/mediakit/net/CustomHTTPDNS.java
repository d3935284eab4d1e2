// Stand-in for com.ss.mediakit.net.CustomHTTPDNS of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. A lookup through the app's own HTTP DNS; here only its
// fields and log texts. (No anonymous classes here: CustomHTTPDNS$1 is a file of its own.)
package com.ss.mediakit.net;

public class CustomHTTPDNS {
    public final String mHostname;
    public final String mServer;

    public CustomHTTPDNS(String hostname, String server) {
        mHostname = hostname;
        mServer = server;
    }

    public static String errorMessage(CustomHTTPDNS dns, Exception error) {
        return "[customhttpdns] " + dns.mHostname + " at " + dns.mServer + " failed: " + error;
    }

    /** The lookup task. */
    public static class MyRunnable {
        public static String runMessage() {
            return "[customhttpdns] run";
        }

        public static String doneMessage() {
            return "[customhttpdns] done";
        }

        public static String errorMessage() {
            return "[customhttpdns] run failed";
        }
    }
}
