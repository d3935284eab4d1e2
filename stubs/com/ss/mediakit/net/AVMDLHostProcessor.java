// Stand-in for com.ss.mediakit.net.AVMDLHostProcessor of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. Resolves one host; here only its fields and the
// log texts built from them.
package com.ss.mediakit.net;

public class AVMDLHostProcessor {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    public final String mHost;
    public int mState = STATE_IDLE;
    public AVMDLDNSInfo mResult;

    public AVMDLHostProcessor(String host) {
        mHost = host;
    }

    private static String tag(int type) {
        return "[hostprocessor][" + AVMDLDNSParser.typeName(type) + "] ";
    }

    public static String typedDnsInfoMessage(int type, AVMDLDNSInfo info) {
        return tag(type) + "dns info " + info;
    }

    public static String typedDnsInfoStartMessage(int type, AVMDLDNSInfo info) {
        return tag(type) + "start with " + info;
    }

    public static String typedDnsInfoResultMessage(int type, AVMDLDNSInfo info) {
        return tag(type) + "result " + info;
    }

    public static String typedDnsInfoCacheMessage(int type, AVMDLDNSInfo info) {
        return tag(type) + "cached " + info;
    }

    public static String typedDnsInfoErrorMessage(int type, AVMDLDNSInfo info) {
        return tag(type) + "error for " + info;
    }

    public static String dnsInfoMessage(AVMDLHostProcessor processor, AVMDLDNSInfo info) {
        return "[hostprocessor] " + processor.mHost + " got " + info;
    }

    public static String dnsInfoResultMessage(AVMDLHostProcessor processor, AVMDLDNSInfo info) {
        return "[hostprocessor] " + processor.mHost + " result " + info + " state=" + processor.mState;
    }

    public static String processorMessage(AVMDLHostProcessor processor) {
        return "[hostprocessor] " + processor.mHost + " state=" + processor.mState;
    }

    public static String processorStartMessage(AVMDLHostProcessor processor) {
        return "[hostprocessor] start " + processor.mHost;
    }

    public static String processorStopMessage(AVMDLHostProcessor processor) {
        return "[hostprocessor] stop " + processor.mHost + " result=" + processor.mResult;
    }

    public static String hostMessage(int type, String host) {
        return tag(type) + "host " + host;
    }

    public static String hostStartMessage(int type, String host) {
        return tag(type) + "start host " + host;
    }

    public static String hostResultMessage(int type, String host) {
        return tag(type) + "result for host " + host;
    }

    public static String initMessage() {
        return "[hostprocessor] init";
    }

    public static String startMessage() {
        return "[hostprocessor] start";
    }

    public static String stopMessage() {
        return "[hostprocessor] stop";
    }

    public static String timeoutMessage() {
        return "[hostprocessor] timeout";
    }

    public static String releaseMessage() {
        return "[hostprocessor] release";
    }
}
