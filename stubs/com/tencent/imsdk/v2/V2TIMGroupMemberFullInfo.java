// Stand-in for the Tencent IM SDK class V2TIMGroupMemberFullInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** A group member as listed by getGroupMemberList, with the member's role. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    /** getGroupMemberList filter: every member. */
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role;

    V2TIMGroupMemberFullInfo() {
    }

    public int getRole() {
        return role;
    }
}
