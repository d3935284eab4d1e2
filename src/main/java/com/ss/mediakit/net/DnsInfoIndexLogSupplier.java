/*
 * Captures an int code and an AVMDLDNSInfo at construction and, when get is called, hands both
 * unchanged to one of twelve static builders chosen by the selector. The builders come from three
 * classes: AVMDLDNSParser$1, AVMDLDNSParser and AVMDLHostProcessor.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an int code and an AVMDLDNSInfo; the selector picks the message builder.
 */
public final class DnsInfoIndexLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final int code;
    /**
     * Whichever builder runs receives the same code and info pair, code first; neither value is
     * checked for null here.
     */
    public final AVMDLDNSInfo info;

    public DnsInfoIndexLogSupplier(int code, AVMDLDNSInfo info, int selector) {
        this.selector = selector;
        this.code = code;
        this.info = info;
    }

    @Override
    public final String get() {
        // Selectors 0–1 go to AVMDLDNSParser$1, 2–6 to AVMDLDNSParser and 7–10 to
        // AVMDLHostProcessor; 11 and any unlisted value, such as 12 or -1, reach
        // typedDnsInfoErrorMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser$1.resultMessage(code, info);
            case 1:
                return AVMDLDNSParser$1.errorMessage(code, info);
            case 2:
                return AVMDLDNSParser.typedDnsInfoMessage(code, info);
            case 3:
                return AVMDLDNSParser.typedDnsInfoCacheMessage(code, info);
            case 4:
                return AVMDLDNSParser.typedDnsInfoResultMessage(code, info);
            case 5:
                return AVMDLDNSParser.typedDnsInfoUpdateMessage(code, info);
            case 6:
                return AVMDLDNSParser.typedDnsInfoExpireMessage(code, info);
            case 7:
                return AVMDLHostProcessor.typedDnsInfoMessage(code, info);
            case 8:
                return AVMDLHostProcessor.typedDnsInfoStartMessage(code, info);
            case 9:
                return AVMDLHostProcessor.typedDnsInfoResultMessage(code, info);
            case 10:
                return AVMDLHostProcessor.typedDnsInfoCacheMessage(code, info);
            default:
                return AVMDLHostProcessor.typedDnsInfoErrorMessage(code, info);
        }
    }
}
