package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around a Throwable; the selector picks the message builder.
 */
public final class ThrowableLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Zero routes to the HTTP DNS builder; any other value to the hosts failure builder.
     */
    public final int selector;
    public final Throwable error;

    public ThrowableLogSupplier(int selector, Throwable error) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                return HTTPDNS.errorMessage(error);
            default:
                return HTTPDNSHosts.failureMessage(error);
        }
    }
}
