// Stand-in for com.ss.mediakit.net.LocalDNSHosts of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. Lookups from a local hosts table; here only the log
// texts. (No anonymous classes here: LocalDNSHosts$1 is a file of its own.)
package com.ss.mediakit.net;

public class LocalDNSHosts {
    public static String errorMessage(Exception error) {
        return "[localhosts] error " + error;
    }

    /** The lookup task. */
    public static class MyRunnable {
        public static String runMessage() {
            return "[localhosts] run";
        }

        public static String doneMessage() {
            return "[localhosts] done";
        }

        public static String errorMessage() {
            return "[localhosts] run failed";
        }
    }
}
