// Stand-in for the Tencent IM SDK class V2TIMGroupMemberInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** A group member as seen in tips and group events: profile plus the name card in that group. */
public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String nameCard;
    String faceUrl;

    V2TIMGroupMemberInfo() {
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
