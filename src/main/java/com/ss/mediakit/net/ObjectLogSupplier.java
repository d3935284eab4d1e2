/*
 * Holds one object and, on get, casts it to the type its selector requires:
 * AVMDLCustomHTTPDNSParser for 0, HTTPDNSHosts for 1, and Error for any other value.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around a single object whose type depends on the selector.
 */
public final class ObjectLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final Object target;

    public ObjectLogSupplier(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final String get() {
        // An object of the wrong type for the chosen selector fails with ClassCastException when
        // get runs, not at construction.
        switch (selector) {
            case 0:
                return AVMDLDNSParser.customParserMessage((AVMDLCustomHTTPDNSParser) target);
            case 1:
                return HTTPDNSHosts.hostsMessage((HTTPDNSHosts) target);
            default:
                return HTTPDNSHosts.errorMessage((Error) target);
        }
    }
}
