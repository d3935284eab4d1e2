package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an AVMDLDNSInfo and a long value; the selector picks the message builder.
 */
public final class DnsInfoTimeLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Only 0 reaches the parser builder; every other value goes to the bridge builder.
     */
    public final int selector;
    public final AVMDLDNSInfo info;
    public final long timestamp;

    public DnsInfoTimeLogSupplier(AVMDLDNSInfo info, long timestamp, int selector) {
        this.selector = selector;
        this.info = info;
        this.timestamp = timestamp;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                // The timestamp is captured once at construction, so the message reports that time
                // rather than the time get() runs.
                return AVMDLDNSParser.dnsInfoTimeMessage(info, timestamp);
            default:
                return AVMDLDNSParserBridge.bridgeDnsInfoMessage(info, timestamp);
        }
    }
}
