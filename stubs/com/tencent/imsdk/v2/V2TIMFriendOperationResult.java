// Stand-in for the Tencent IM SDK class V2TIMFriendOperationResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Per-user outcome of addToBlackList / deleteFromBlackList: result code 0 on success. */
public class V2TIMFriendOperationResult {
    private final String userID;
    private final int resultCode;

    V2TIMFriendOperationResult(String userID, int resultCode) {
        this.userID = userID;
        this.resultCode = resultCode;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }
}
