// Stand-in for com.ss.mediakit.net.LocalDNS$1 of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. The result callback of a LocalDNS lookup; here only its
// fields and log texts.
package com.ss.mediakit.net;

import java.util.ArrayList;
import java.util.List;

public final class LocalDNS$1 {
    public final LocalDNS mOwner;
    public final List<String> mIpList = new ArrayList<>();
    public final long mTimeoutMs;

    public LocalDNS$1(LocalDNS owner, long timeoutMs) {
        mOwner = owner;
        mTimeoutMs = timeoutMs;
    }

    public static String startMessage() {
        return "[localdns] lookup start";
    }

    public static String doneMessage() {
        return "[localdns] lookup done";
    }

    public static String emptyMessage() {
        return "[localdns] lookup gave no address";
    }

    public static String successMessage(LocalDNS$1 callback) {
        return "[localdns] " + callback.mOwner.mHostname + " -> " + callback.mIpList;
    }

    public static String failureMessage(LocalDNS$1 callback) {
        return "[localdns] " + callback.mOwner.mHostname + " not resolved";
    }

    public static String timeoutMessage(LocalDNS$1 callback) {
        return "[localdns] " + callback.mOwner.mHostname + " timed out after " + callback.mTimeoutMs + " ms";
    }

    public static String errorMessage(LocalDNS$1 callback, Throwable error) {
        return "[localdns] " + callback.mOwner.mHostname + " error " + error;
    }

    public static String hostMessage(LocalDNS$1 callback, String host) {
        return "[localdns] " + callback.mOwner.mHostname + " host " + host;
    }
}
