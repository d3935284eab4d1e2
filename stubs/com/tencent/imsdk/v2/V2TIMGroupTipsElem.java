// Stand-in for the Tencent IM SDK class V2TIMGroupTipsElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A group event shown in the chat: members invited in (type 2), or the group's name or
 * notification changed (type 7, with the change list).
 */
public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7;

    private final int type;
    private final String groupID;
    private final V2TIMGroupMemberInfo opMember;
    private final List<V2TIMGroupMemberInfo> memberList;
    private final List<V2TIMGroupChangeInfo> groupChangeInfoList;

    V2TIMGroupTipsElem(int type, String groupID, V2TIMGroupMemberInfo opMember,
                       List<V2TIMGroupMemberInfo> memberList, List<V2TIMGroupChangeInfo> groupChangeInfoList) {
        this.type = type;
        this.groupID = groupID;
        this.opMember = opMember;
        this.memberList = new ArrayList<>(memberList);
        this.groupChangeInfoList = new ArrayList<>(groupChangeInfoList);
    }

    public int getType() {
        return type;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return new ArrayList<>(memberList);
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return new ArrayList<>(groupChangeInfoList);
    }
}
