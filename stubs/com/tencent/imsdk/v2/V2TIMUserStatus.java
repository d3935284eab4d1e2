// Stand-in for the Tencent IM SDK class V2TIMUserStatus (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** A user's online state, as answered by getUserStatus. */
public class V2TIMUserStatus {
    public static final int V2TIM_USER_STATUS_ONLINE = 1;
    public static final int V2TIM_USER_STATUS_OFFLINE = 2;

    private final String userID;
    private final int statusType;

    V2TIMUserStatus(String userID, int statusType) {
        this.userID = userID;
        this.statusType = statusType;
    }

    public String getUserID() {
        return userID;
    }

    public int getStatusType() {
        return statusType;
    }
}
