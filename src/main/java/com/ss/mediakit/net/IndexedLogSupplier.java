/*
 * Maps a bare selector to one of thirty no-argument static message builders, so a single class can
 * stand for many fixed log messages without capturing any state. The builders belong to
 * CustomHTTPDNS$1, CustomHTTPDNS.MyRunnable, LocalDNS$1, LocalDNS.MyRunnable, LocalDNSHosts$1,
 * LocalDNSHosts.MyRunnable and AVMDLDNSParser, and get calls exactly one of them per invocation.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier without captured state; the selector picks the message builder.
 */
public final class IndexedLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * The only state; it is fixed at construction and decides every result of get.
     */
    public final int selector;

    public IndexedLogSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final String get() {
        // Cases are grouped by owning class: 0 for CustomHTTPDNS$1, 1–3 for
        // CustomHTTPDNS.MyRunnable, 4–6 for LocalDNS$1, 7–9 for LocalDNS.MyRunnable, 10 for
        // LocalDNSHosts$1, 11–13 for LocalDNSHosts.MyRunnable, and 14–28 plus the default for
        // AVMDLDNSParser.
        switch (selector) {
            case 0:
                return CustomHTTPDNS$1.startMessage();
            case 1:
                return CustomHTTPDNS.MyRunnable.runMessage();
            case 2:
                return CustomHTTPDNS.MyRunnable.doneMessage();
            case 3:
                return CustomHTTPDNS.MyRunnable.errorMessage();
            case 4:
                return LocalDNS$1.startMessage();
            case 5:
                return LocalDNS$1.doneMessage();
            case 6:
                return LocalDNS$1.emptyMessage();
            case 7:
                return LocalDNS.MyRunnable.runMessage();
            case 8:
                return LocalDNS.MyRunnable.doneMessage();
            case 9:
                return LocalDNS.MyRunnable.errorMessage();
            case 10:
                return LocalDNSHosts$1.startMessage();
            case 11:
                return LocalDNSHosts.MyRunnable.runMessage();
            case 12:
                return LocalDNSHosts.MyRunnable.doneMessage();
            case 13:
                return LocalDNSHosts.MyRunnable.errorMessage();
            case 14:
                return AVMDLDNSParser.parseStartMessage();
            case 15:
                return AVMDLDNSParser.parseEndMessage();
            case 16:
                return AVMDLDNSParser.parseCancelMessage();
            case 17:
                return AVMDLDNSParser.parseTimeoutMessage();
            case 18:
                return AVMDLDNSParser.parseRetryMessage();
            case 19:
                return AVMDLDNSParser.parseSkipMessage();
            case 20:
                return AVMDLDNSParser.cacheHitMessage();
            case 21:
                return AVMDLDNSParser.cacheMissMessage();
            case 22:
                return AVMDLDNSParser.cacheClearMessage();
            case 23:
                return AVMDLDNSParser.backupMessage();
            case 24:
                return AVMDLDNSParser.mainParserMessage();
            case 25:
                return AVMDLDNSParser.localParserMessage();
            case 26:
                return AVMDLDNSParser.httpParserMessage();
            case 27:
                return AVMDLDNSParser.customHttpParserMessage();
            case 28:
                return AVMDLDNSParser.hostsParserMessage();
            // Selector 29 and any value outside 0–28, negative ones included, end here, so a
            // mistyped selector still resolves to defaultParserMessage instead of failing in the
            // switch.
            default:
                return AVMDLDNSParser.defaultParserMessage();
        }
    }
}
