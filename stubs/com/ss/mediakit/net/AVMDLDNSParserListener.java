// Stand-in for com.ss.mediakit.net.AVMDLDNSParserListener of the ByteDance/BytePlus VOD SDK's
// media loader (AVMDL): no registry serves that SDK. Told the answer for a host.
package com.ss.mediakit.net;

public interface AVMDLDNSParserListener {
    void onParserResult(String host, AVMDLDNSInfo info);
}
