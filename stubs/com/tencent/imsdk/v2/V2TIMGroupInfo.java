// Stand-in for the Tencent IM SDK class V2TIMGroupInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/**
 * Group profile. Handed out by getGroupsInfo; passed to setGroupInfo with the groupID and only the
 * fields to change set (null fields are left as they are).
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupName;
    private String notification;
    private String owner;
    private int memberCount;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /** The owner's user id. */
    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** Fills a snapshot for getGroupsInfo. */
    void fill(String owner, int memberCount) {
        this.owner = owner;
        this.memberCount = memberCount;
    }
}
