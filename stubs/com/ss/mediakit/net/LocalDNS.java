// Stand-in for com.ss.mediakit.net.LocalDNS of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. A lookup through the system resolver; here only its
// fields and log texts. (No anonymous classes here: LocalDNS$1 is a file of its own.)
package com.ss.mediakit.net;

public class LocalDNS {
    public final String mHostname;

    public LocalDNS(String hostname) {
        mHostname = hostname;
    }

    public static String errorMessage(LocalDNS dns, Exception error) {
        return "[localdns] " + dns.mHostname + " failed: " + error;
    }

    /** The lookup task. */
    public static class MyRunnable {
        public static String runMessage() {
            return "[localdns] run";
        }

        public static String doneMessage() {
            return "[localdns] done";
        }

        public static String errorMessage() {
            return "[localdns] run failed";
        }
    }
}
