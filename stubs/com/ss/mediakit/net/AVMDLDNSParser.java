// Stand-in for com.ss.mediakit.net.AVMDLDNSParser of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. The loader's DNS front end; here only the resolver
// types and the log texts its suppliers build.
package com.ss.mediakit.net;

public class AVMDLDNSParser {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_CUSTOM_HTTP = 2;
    public static final int TYPE_HOSTS = 3;

    private static final String TAG = "[dnsparser] ";

    public static String typeName(int type) {
        switch (type) {
            case TYPE_LOCAL:
                return "local";
            case TYPE_HTTP:
                return "http";
            case TYPE_CUSTOM_HTTP:
                return "customhttp";
            case TYPE_HOSTS:
                return "hosts";
            default:
                return "type" + type;
        }
    }

    private static String typed(int type) {
        return TAG + "[" + typeName(type) + "] ";
    }

    public static String typedDnsInfoMessage(int type, AVMDLDNSInfo info) {
        return typed(type) + "dns info " + info;
    }

    public static String typedDnsInfoCacheMessage(int type, AVMDLDNSInfo info) {
        return typed(type) + "cache " + info;
    }

    public static String typedDnsInfoResultMessage(int type, AVMDLDNSInfo info) {
        return typed(type) + "result " + info;
    }

    public static String typedDnsInfoUpdateMessage(int type, AVMDLDNSInfo info) {
        return typed(type) + "update " + info;
    }

    public static String typedDnsInfoExpireMessage(int type, AVMDLDNSInfo info) {
        return typed(type) + "expired " + info;
    }

    public static String dnsInfoTimeMessage(AVMDLDNSInfo info, long time) {
        return TAG + "info " + info + " at " + time;
    }

    public static String listenerAddMessage(AVMDLDNSParserListener listener) {
        return TAG + "add listener " + listener;
    }

    public static String listenerRemoveMessage(AVMDLDNSParserListener listener) {
        return TAG + "remove listener " + listener;
    }

    public static String listenerHostMessage(AVMDLDNSParserListener listener, String host) {
        return TAG + "listener " + listener + " waits for " + host;
    }

    public static String parseErrorMessage(Exception error) {
        return TAG + "parse error " + error;
    }

    public static String dnsInfoUpdateMessage(AVMDLHostProcessor processor, AVMDLDNSInfo info) {
        return TAG + "update " + processor.mHost + " " + info;
    }

    public static String dnsInfoCacheMessage(AVMDLHostProcessor processor, AVMDLDNSInfo info) {
        return TAG + "cache " + processor.mHost + " " + info;
    }

    public static String dnsInfoResultMessage(AVMDLHostProcessor processor, AVMDLDNSInfo info) {
        return TAG + "result " + processor.mHost + " " + info;
    }

    public static String hostProcessorMessage(AVMDLHostProcessor processor) {
        return TAG + "processor " + processor.mHost + " state=" + processor.mState;
    }

    public static String hostProcessorStartMessage(AVMDLHostProcessor processor) {
        return TAG + "processor start " + processor.mHost;
    }

    public static String hostProcessorDoneMessage(AVMDLHostProcessor processor) {
        return TAG + "processor done " + processor.mHost + " result=" + processor.mResult;
    }

    public static String hostTypeMessage(int type, String host) {
        return typed(type) + "host " + host;
    }

    public static String customParserMessage(AVMDLCustomHTTPDNSParser parser) {
        return TAG + "custom http parser " + parser.mServer;
    }

    public static String parseStartMessage() {
        return TAG + "parse start";
    }

    public static String parseEndMessage() {
        return TAG + "parse end";
    }

    public static String parseCancelMessage() {
        return TAG + "parse cancel";
    }

    public static String parseTimeoutMessage() {
        return TAG + "parse timeout";
    }

    public static String parseRetryMessage() {
        return TAG + "parse retry";
    }

    public static String parseSkipMessage() {
        return TAG + "parse skip";
    }

    public static String cacheHitMessage() {
        return TAG + "cache hit";
    }

    public static String cacheMissMessage() {
        return TAG + "cache miss";
    }

    public static String cacheClearMessage() {
        return TAG + "cache clear";
    }

    public static String backupMessage() {
        return TAG + "use backup parser";
    }

    public static String mainParserMessage() {
        return TAG + "use main parser";
    }

    public static String localParserMessage() {
        return TAG + "use local parser";
    }

    public static String httpParserMessage() {
        return TAG + "use http parser";
    }

    public static String customHttpParserMessage() {
        return TAG + "use custom http parser";
    }

    public static String hostsParserMessage() {
        return TAG + "use hosts parser";
    }

    public static String defaultParserMessage() {
        return TAG + "use default parser";
    }

    public static String initMessage() {
        return TAG + "init";
    }

    public static String initDoneMessage() {
        return TAG + "init done";
    }

    public static String releaseMessage() {
        return TAG + "release";
    }

    public static String startMessage() {
        return TAG + "start";
    }

    public static String stopMessage() {
        return TAG + "stop";
    }

    public static String configMessage() {
        return TAG + "config";
    }

    public static String resetMessage() {
        return TAG + "reset";
    }
}
