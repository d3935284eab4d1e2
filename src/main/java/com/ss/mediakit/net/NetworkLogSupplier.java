package com.ss.mediakit.net;

import android.net.Network;

import com.ss.mediakit.medialoader.AVMDLLog;

/**
 * Log message supplier built around an int code and a Network; the selector picks the message builder.
 */
public final class NetworkLogSupplier implements AVMDLLog.LogMessageSupplier {

    /**
     * Zero gives the available message; every other value gives the lost message.
     */
    public final int selector;
    public final int code;
    public final Network network;

    public NetworkLogSupplier(int code, Network network, int selector) {
        this.selector = selector;
        this.code = code;
        this.network = network;
    }

    @Override
    public final String get() {
        switch (selector) {
            case 0:
                // The Network handle is stored as passed, so the message describes whatever that
                // handle refers to when get() runs.
                return AVMDLMultiNetwork$4.availableMessage(code, network);
            default:
                return AVMDLMultiNetwork$4.lostMessage(code, network);
        }
    }
}
