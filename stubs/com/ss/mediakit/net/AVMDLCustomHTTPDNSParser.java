// Stand-in for com.ss.mediakit.net.AVMDLCustomHTTPDNSParser of the ByteDance/BytePlus VOD SDK's
// media loader (AVMDL): no registry serves that SDK. An app-supplied HTTP DNS resolver, named by
// its server.
package com.ss.mediakit.net;

public class AVMDLCustomHTTPDNSParser {
    public final String mServer;

    public AVMDLCustomHTTPDNSParser(String server) {
        mServer = server;
    }
}
