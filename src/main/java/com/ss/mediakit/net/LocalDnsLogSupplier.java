/*
 * Keeps a LocalDNS$1 instance and, when get is called, passes it to one of three static LocalDNS$1
 * builders chosen by the selector.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around a LocalDNS$1 instance; the selector picks the message builder.
 */
public final class LocalDnsLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final LocalDNS$1 owner;

    public LocalDnsLogSupplier(LocalDNS$1 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final String get() {
        // 0 picks successMessage, 1 failureMessage, and 2 or any other value timeoutMessage.
        switch (selector) {
            case 0:
                return LocalDNS$1.successMessage(owner);
            case 1:
                return LocalDNS$1.failureMessage(owner);
            default:
                return LocalDNS$1.timeoutMessage(owner);
        }
    }
}
