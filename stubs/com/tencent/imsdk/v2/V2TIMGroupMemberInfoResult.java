// Stand-in for the Tencent IM SDK class V2TIMGroupMemberInfoResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One page of group members: nextSeq is 0 on the last page, otherwise pass it for the next. */
public class V2TIMGroupMemberInfoResult {
    private final long nextSeq;
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;

    V2TIMGroupMemberInfoResult(long nextSeq, List<V2TIMGroupMemberFullInfo> memberInfoList) {
        this.nextSeq = nextSeq;
        this.memberInfoList = new ArrayList<>(memberInfoList);
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return new ArrayList<>(memberInfoList);
    }
}
