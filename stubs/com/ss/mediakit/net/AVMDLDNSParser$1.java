// Stand-in for com.ss.mediakit.net.AVMDLDNSParser$1 of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. The parser's answer callback; here only its log
// texts.
package com.ss.mediakit.net;

public final class AVMDLDNSParser$1 {
    private AVMDLDNSParser$1() {
    }

    public static String resultMessage(int type, AVMDLDNSInfo info) {
        return "[dnsparser][" + AVMDLDNSParser.typeName(type) + "] answer " + info;
    }

    public static String errorMessage(int type, AVMDLDNSInfo info) {
        return "[dnsparser][" + AVMDLDNSParser.typeName(type) + "] failed " + info;
    }
}
