package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an exception; the selector picks the message builder.
 */
public final class ExceptionLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Zero routes to the parser builder; any other value goes to the local hosts builder.
     */
    public final int selector;
    public final Exception error;

    public ExceptionLogSupplier(Exception error, int selector) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                return AVMDLDNSParser.parseErrorMessage(error);
            default:
                return LocalDNSHosts.errorMessage(error);
        }
    }
}
