/*
 * Holds one AVMDLHostProcessor and builds a log string from it on demand through one of six static
 * builders, three on AVMDLDNSParser and three on AVMDLHostProcessor. The selector given at
 * construction fixes which builder every later get call uses.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an AVMDLHostProcessor; the selector picks the message builder.
 */
public final class HostProcessorLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final AVMDLHostProcessor processor;

    public HostProcessorLogSupplier(AVMDLHostProcessor processor, int selector) {
        this.selector = selector;
        this.processor = processor;
    }

    @Override
    public final String get() {
        // Values 0–2 reach the AVMDLDNSParser builders and 3–4 the AVMDLHostProcessor ones; 5 and
        // any out-of-range value fall to processorStopMessage.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.hostProcessorMessage(processor);
            case 1:
                return AVMDLDNSParser.hostProcessorStartMessage(processor);
            case 2:
                return AVMDLDNSParser.hostProcessorDoneMessage(processor);
            case 3:
                return AVMDLHostProcessor.processorMessage(processor);
            case 4:
                return AVMDLHostProcessor.processorStartMessage(processor);
            default:
                return AVMDLHostProcessor.processorStopMessage(processor);
        }
    }
}
