// Stand-in for the Tencent IM SDK class V2TIMGroupInfoResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Per-group outcome of getGroupsInfo: code 0 with the info, or an error code (no such group). */
public class V2TIMGroupInfoResult {
    private final int resultCode;
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(int resultCode, V2TIMGroupInfo groupInfo) {
        this.resultCode = resultCode;
        this.groupInfo = groupInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** Always set; for a failed lookup only its groupID is filled. */
    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
