package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an HTTPDNS instance; the selector picks the message builder.
 */
public final class HttpDnsLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Zero gives the start message; every other value gives the cancel message.
     */
    public final int selector;
    public final HTTPDNS dns;

    public HttpDnsLogSupplier(HTTPDNS dns, int selector) {
        this.selector = selector;
        this.dns = dns;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                return HTTPDNS.startMessage(dns);
            default:
                return HTTPDNS.cancelMessage(dns);
        }
    }
}
