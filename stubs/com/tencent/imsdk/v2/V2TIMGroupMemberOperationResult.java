// Stand-in for the Tencent IM SDK class V2TIMGroupMemberOperationResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Per-member outcome of kickGroupMember. */
public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;

    private final String memberID;
    private final int result;

    V2TIMGroupMemberOperationResult(String memberID, int result) {
        this.memberID = memberID;
        this.result = result;
    }

    public String getMemberID() {
        return memberID;
    }

    /** OPERATION_RESULT_SUCC or OPERATION_RESULT_FAIL (not a member). */
    public int getResult() {
        return result;
    }
}
