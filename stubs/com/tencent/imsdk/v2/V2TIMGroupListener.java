// Stand-in for the Tencent IM SDK class V2TIMGroupListener (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Group events, called on the main thread when the logged-in user is (or, for kicks and
 * dismissal, was) a member of the group, whoever made the change.
 */
public abstract class V2TIMGroupListener {
    /** Members were added (by the backend through the stand-in's helper). */
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    /** A member quit the group. */
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    /** opUser removed the members in memberList (which may include the logged-in user). */
    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    /** The owner dismissed the group. */
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    /** Name or notification changed. */
    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
    }
}
