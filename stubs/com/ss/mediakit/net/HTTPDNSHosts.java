// Stand-in for com.ss.mediakit.net.HTTPDNSHosts of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. The HTTP DNS server list; here only its fields and log
// texts.
package com.ss.mediakit.net;

import java.util.ArrayList;
import java.util.List;

public class HTTPDNSHosts {
    public final List<String> mHosts;

    public HTTPDNSHosts(List<String> hosts) {
        mHosts = hosts == null ? new ArrayList<>() : new ArrayList<>(hosts);
    }

    public static String hostsMessage(HTTPDNSHosts hosts) {
        return "[httpdnshosts] servers " + hosts.mHosts;
    }

    public static String errorMessage(Error error) {
        return "[httpdnshosts] error " + error;
    }

    public static String failureMessage(Throwable error) {
        return "[httpdnshosts] failed " + error;
    }

    public static String startMessage() {
        return "[httpdnshosts] start";
    }

    public static String endMessage() {
        return "[httpdnshosts] end";
    }
}
