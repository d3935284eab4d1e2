/*
 * Pairs an AVMDLHostProcessor with an AVMDLDNSInfo and, on get, passes both in that order to one
 * of five static builders picked by the selector. The constructor only stores them, so the message
 * is formed only when get is called.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an AVMDLHostProcessor and an AVMDLDNSInfo; the selector picks the message builder.
 */
public final class HostDnsInfoLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final AVMDLHostProcessor processor;
    public final AVMDLDNSInfo info;

    public HostDnsInfoLogSupplier(AVMDLHostProcessor processor, AVMDLDNSInfo info, int selector) {
        this.selector = selector;
        this.processor = processor;
        this.info = info;
    }

    @Override
    public final String get() {
        // Selectors 0–2 use AVMDLDNSParser builders, 3 uses AVMDLHostProcessor.dnsInfoMessage, and
        // 4 or any other value uses dnsInfoResultMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.dnsInfoUpdateMessage(processor, info);
            case 1:
                return AVMDLDNSParser.dnsInfoCacheMessage(processor, info);
            case 2:
                return AVMDLDNSParser.dnsInfoResultMessage(processor, info);
            case 3:
                return AVMDLHostProcessor.dnsInfoMessage(processor, info);
            default:
                return AVMDLHostProcessor.dnsInfoResultMessage(processor, info);
        }
    }
}
