// Stand-in for com.ss.mediakit.net.AVMDLMultiNetwork$4 of the ByteDance/BytePlus VOD SDK's media
// loader (AVMDL): no registry serves that SDK. The loader's network callback; here only its log
// texts.
package com.ss.mediakit.net;

import android.net.Network;

public final class AVMDLMultiNetwork$4 {
    private AVMDLMultiNetwork$4() {
    }

    public static String availableMessage(int netType, Network network) {
        return "[multinetwork] network " + network + " available, type " + netType;
    }

    public static String lostMessage(int netType, Network network) {
        return "[multinetwork] network " + network + " lost, type " + netType;
    }
}
