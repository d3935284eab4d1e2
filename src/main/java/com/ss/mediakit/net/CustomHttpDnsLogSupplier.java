package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around a CustomHTTPDNS$1 instance; the selector picks the message builder.
 */
public final class CustomHttpDnsLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Zero gives the success message; any other value gives the failure message.
     */
    public final int selector;
    public final CustomHTTPDNS$1 owner;

    public CustomHttpDnsLogSupplier(CustomHTTPDNS$1 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                return CustomHTTPDNS$1.successMessage(owner);
            default:
                return CustomHTTPDNS$1.failureMessage(owner);
        }
    }
}
