/*
 * Captures a string and an int and, on get, forwards them to one of five static builders spread
 * over AVMDLDNSParser, AVMDLDNSParserBridge and AVMDLHostProcessor.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an int value and a string; the selector picks the message builder.
 */
public final class HostStringLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final String text;
    public final int value;

    /**
     * The constructor takes text before value, but every builder in get receives value first and
     * text second.
     */
    public HostStringLogSupplier(String text, int value, int selector) {
        this.selector = selector;
        this.text = text;
        this.value = value;
    }

    @Override
    public final String get() {
        // Selector 4 and any unlisted value reach hostResultMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.hostTypeMessage(value, text);
            case 1:
                return AVMDLDNSParserBridge.bridgeHostMessage(value, text);
            case 2:
                return AVMDLHostProcessor.hostMessage(value, text);
            case 3:
                return AVMDLHostProcessor.hostStartMessage(value, text);
            default:
                return AVMDLHostProcessor.hostResultMessage(value, text);
        }
    }
}
