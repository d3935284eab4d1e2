/*
 * Wraps an AVMDLDNSParserListener so that a log line about it is built only when get runs, using
 * one of two static AVMDLDNSParser builders.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an AVMDLDNSParserListener; the selector picks the message builder.
 */
public final class DnsListenerLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final AVMDLDNSParserListener listener;

    public DnsListenerLogSupplier(AVMDLDNSParserListener listener, int selector) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public final String get() {
        // Only 0 selects listenerAddMessage; every other value, not just 1, selects
        // listenerRemoveMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.listenerAddMessage(listener);
            default:
                return AVMDLDNSParser.listenerRemoveMessage(listener);
        }
    }
}
