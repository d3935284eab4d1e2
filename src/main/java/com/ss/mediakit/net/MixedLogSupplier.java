/*
 * Stores an Object and a Serializable and, on get, casts them to the types the selected builder
 * expects before calling it; nine selectors span seven classes. The selector is a contract with
 * the caller: the stored values must match the casts of that case.
 */
package com.ss.mediakit.net;

import com.ss.mediakit.medialoader.AVMDLLog;

import java.io.Serializable;

/**
 * Log message supplier built around two captured values whose types depend on the selector.
 */
public final class MixedLogSupplier implements AVMDLLog.LogMessageSupplier {

    public final int selector;
    public final Serializable text;
    public final Object target;

    /**
     * The Serializable argument is stored as target and the String as text, so this form can
     * supply a String target for case 4.
     */
    public MixedLogSupplier(int selector, Serializable param1, String param2) {
        this.selector = selector;
        this.text = param2;
        this.target = param1;
    }

    public MixedLogSupplier(Object target, Serializable text, int selector) {
        this.selector = selector;
        this.target = target;
        this.text = text;
    }

    @Override
    public final String get() {
        // A value whose runtime type does not match its case's cast throws ClassCastException
        // here, while null passes any cast. Cases 3 and 4 pass text first and target second.
        switch (selector) {
            case 0:
                return CustomHTTPDNS$1.responseMessage((CustomHTTPDNS$1) target, (String) text);
            case 1:
                return LocalDNS$1.errorMessage((LocalDNS$1) target, (Throwable) text);
            case 2:
                return LocalDNS$1.hostMessage((LocalDNS$1) target, (String) text);
            case 3:
                return LocalDNSHosts$1.errorMessage((String) text, (Throwable) target);
            case 4:
                return LocalDNSHosts$1.resultMessage((String) text, (String) target);
            case 5:
                return AVMDLDNSParser.listenerHostMessage((AVMDLDNSParserListener) target, (String) text);
            case 6:
                return CustomHTTPDNS.errorMessage((CustomHTTPDNS) target, (Exception) text);
            case 7:
                return HTTPDNS.hostMessage((HTTPDNS) target, (String) text);
            default:
                return LocalDNS.errorMessage((LocalDNS) target, (Exception) text);
        }
    }
}
