/*
 * Holds an AVMDLDNSParserBridge and an int selector, and builds a log string only when get is
 * called, by passing the bridge to one of five static builders on AVMDLDNSParserBridge.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an AVMDLDNSParserBridge; the selector picks the message builder.
 */
public final class DnsBridgeLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final AVMDLDNSParserBridge bridge;

    public DnsBridgeLogSupplier(AVMDLDNSParserBridge bridge, int selector) {
        this.selector = selector;
        this.bridge = bridge;
    }

    @Override
    public final String get() {
        // Selectors 0 to 3 each map to one builder; 4 and any other value, negative ones included,
        // fall through to bridgeReleaseMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParserBridge.bridgeMessage(bridge);
            case 1:
                return AVMDLDNSParserBridge.bridgeStartMessage(bridge);
            case 2:
                return AVMDLDNSParserBridge.bridgeCancelMessage(bridge);
            case 3:
                return AVMDLDNSParserBridge.bridgeResultMessage(bridge);
            default:
                return AVMDLDNSParserBridge.bridgeReleaseMessage(bridge);
        }
    }
}
