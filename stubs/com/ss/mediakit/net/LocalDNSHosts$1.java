// Stand-in for com.ss.mediakit.net.LocalDNSHosts$1 of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. The result callback of a hosts-table lookup; here
// only its log texts.
package com.ss.mediakit.net;

public final class LocalDNSHosts$1 {
    private LocalDNSHosts$1() {
    }

    public static String startMessage() {
        return "[localhosts] lookup start";
    }

    public static String errorMessage(String host, Throwable error) {
        return "[localhosts] " + host + " error " + error;
    }

    public static String resultMessage(String host, String ip) {
        return "[localhosts] " + host + " -> " + ip;
    }
}
