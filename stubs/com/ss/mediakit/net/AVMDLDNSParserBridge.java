// Stand-in for com.ss.mediakit.net.AVMDLDNSParserBridge of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. Links the native loader's DNS request (a handle)
// to a Java parser; here only its fields and log texts.
package com.ss.mediakit.net;

public class AVMDLDNSParserBridge {
    public final long mHandle;
    public final String mHost;
    public AVMDLDNSInfo mResult;
    public boolean mReleased;

    public AVMDLDNSParserBridge(long handle, String host) {
        mHandle = handle;
        mHost = host;
    }

    private static String tag(AVMDLDNSParserBridge bridge) {
        return "[dnsbridge][" + bridge.mHandle + "] ";
    }

    public static String bridgeMessage(AVMDLDNSParserBridge bridge) {
        return tag(bridge) + "host " + bridge.mHost;
    }

    public static String bridgeStartMessage(AVMDLDNSParserBridge bridge) {
        return tag(bridge) + "start " + bridge.mHost;
    }

    public static String bridgeCancelMessage(AVMDLDNSParserBridge bridge) {
        return tag(bridge) + "cancel " + bridge.mHost;
    }

    public static String bridgeResultMessage(AVMDLDNSParserBridge bridge) {
        return tag(bridge) + "result " + bridge.mResult;
    }

    public static String bridgeReleaseMessage(AVMDLDNSParserBridge bridge) {
        return tag(bridge) + "release released=" + bridge.mReleased;
    }

    public static String bridgeDnsInfoMessage(AVMDLDNSInfo info, long time) {
        return "[dnsbridge] info " + info + " at " + time;
    }

    public static String bridgeHostMessage(int type, String host) {
        return "[dnsbridge][" + AVMDLDNSParser.typeName(type) + "] host " + host;
    }

    public static String bridgeInitMessage() {
        return "[dnsbridge] init";
    }
}
