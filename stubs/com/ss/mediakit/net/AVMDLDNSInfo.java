// Stand-in for com.ss.mediakit.net.AVMDLDNSInfo of the ByteDance/BytePlus VOD SDK's media loader
// (AVMDL): no registry serves that SDK. One DNS answer: which resolver, the host, its addresses
// and when the answer expires.
package com.ss.mediakit.net;

import java.util.ArrayList;
import java.util.List;

public class AVMDLDNSInfo {
    public final int mType;
    public final String mHost;
    public final List<String> mIpList;
    public final long mExpiredTime;

    public AVMDLDNSInfo(int type, String host, List<String> ipList, long expiredTime) {
        mType = type;
        mHost = host;
        mIpList = ipList == null ? new ArrayList<>() : new ArrayList<>(ipList);
        mExpiredTime = expiredTime;
    }

    @Override
    public String toString() {
        return "host=" + mHost + " type=" + AVMDLDNSParser.typeName(mType) + " ips=" + mIpList + " expire=" + mExpiredTime;
    }
}
