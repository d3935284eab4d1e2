/*
 * Chooses one of seventeen no-argument static builders by selector and returns its string,
 * capturing no other state. The builders come from AVMDLDNSParser, AVMDLDNSParserBridge,
 * AVMDLHostProcessor, HTTPDNS and HTTPDNSHosts, and nothing is built until get runs.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier without captured state; the selector picks the message builder.
 */
public final class StaticLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;

    public StaticLogSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final String get() {
        // 0–6 go to AVMDLDNSParser, 7 to the bridge, 8–12 to AVMDLHostProcessor, 13–14 to HTTPDNS
        // and 15 to HTTPDNSHosts.startMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.initMessage();
            case 1:
                return AVMDLDNSParser.initDoneMessage();
            case 2:
                return AVMDLDNSParser.releaseMessage();
            case 3:
                return AVMDLDNSParser.startMessage();
            case 4:
                return AVMDLDNSParser.stopMessage();
            case 5:
                return AVMDLDNSParser.configMessage();
            case 6:
                return AVMDLDNSParser.resetMessage();
            case 7:
                return AVMDLDNSParserBridge.bridgeInitMessage();
            case 8:
                return AVMDLHostProcessor.initMessage();
            case 9:
                return AVMDLHostProcessor.startMessage();
            case 10:
                return AVMDLHostProcessor.stopMessage();
            case 11:
                return AVMDLHostProcessor.timeoutMessage();
            case 12:
                return AVMDLHostProcessor.releaseMessage();
            case 13:
                return HTTPDNS.requestMessage();
            case 14:
                return HTTPDNS.responseMessage();
            case 15:
                return HTTPDNSHosts.startMessage();
            // Selector 16 and any value outside 0–15 both land here, so a selector of 20 is
            // handled exactly like 16.
            default:
                return HTTPDNSHosts.endMessage();
        }
    }
}
