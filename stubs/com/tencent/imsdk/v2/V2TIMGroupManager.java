// Stand-in for the Tencent IM SDK class V2TIMGroupManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups as seen by the acting user: info, members, receive option, removing members. Groups are
 * created and joined through the backend (V2TIMManager.standInCreateGroup / standInAddGroupMembers
 * stand in for it). Results come on the main thread.
 */
public class V2TIMGroupManager {
    /** Members per page of getGroupMemberList. */
    private static final int MEMBER_PAGE = 100;

    V2TIMGroupManager() {
    }

    /** Info per group id, in the order asked; a missing or dismissed group has code 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<? super List<V2TIMGroupInfoResult>> callback) {
        synchronized (StandInStore.LOCK) {
            if (StandInStore.actor() == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (groupIDList == null || groupIDList.isEmpty()) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no group ids");
                return;
            }
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String id : groupIDList) {
                StandInStore.Group g = StandInStore.group(id);
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(id);
                if (g == null) {
                    results.add(new V2TIMGroupInfoResult(StandInStore.ERR_GROUP_NOT_FOUND, info));
                } else {
                    info.setGroupName(g.name);
                    info.setNotification(g.notification);
                    info.fill(g.owner, g.members.size());
                    results.add(new V2TIMGroupInfoResult(0, info));
                }
            }
            StandInStore.succeed(callback, results);
        }
    }

    /**
     * Changes the name and/or notification (the non-null ones) of a group the acting user is in.
     * Members get a group tips message with the changes and hear onGroupInfoChanged.
     */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = info == null ? null : StandInStore.group(info.getGroupID());
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                StandInStore.fail(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
                return;
            }
            if (!g.members.containsKey(me)) {
                StandInStore.fail(callback, StandInStore.ERR_NO_PERMISSION, "not a member");
                return;
            }
            List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
            if (info.getGroupName() != null) {
                g.name = info.getGroupName();
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, g.name));
            }
            if (info.getNotification() != null) {
                g.notification = info.getNotification();
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, g.notification));
            }
            if (!changes.isEmpty()) {
                StandInStore.tips(g, me, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE,
                        Collections.emptyList(), changes);
                if (g.members.containsKey(StandInStore.loginUser)) {
                    String groupID = g.id;
                    for (V2TIMGroupListener l : StandInStore.groupListeners) {
                        StandInStore.post(() -> l.onGroupInfoChanged(groupID, changes));
                    }
                }
            }
            StandInStore.done(callback);
        }
    }

    /**
     * A page of members (owner first, then in joining order), for members only. nextSeq is the
     * position to start at; the result's nextSeq is 0 on the last page. Every filter lists all.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<? super V2TIMGroupMemberInfoResult> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = StandInStore.group(groupID);
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                StandInStore.failValue(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
                return;
            }
            if (!g.members.containsKey(me)) {
                StandInStore.failValue(callback, StandInStore.ERR_NO_PERMISSION, "not a member");
                return;
            }
            List<StandInStore.Member> all = new ArrayList<>(g.members.values());
            int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
            int to = Math.min(from + MEMBER_PAGE, all.size());
            List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
            for (StandInStore.Member m : all.subList(from, to)) {
                page.add(StandInStore.fullMemberInfo(g, m));
            }
            StandInStore.succeed(callback, new V2TIMGroupMemberInfoResult(to >= all.size() ? 0 : to, page));
        }
    }

    /** The acting member's receive option for a group: 0 receive, 1 do not receive, 2 receive without notification. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = StandInStore.group(groupID);
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (opt < 0 || opt > 2) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "option must be 0-2");
                return;
            }
            if (g == null) {
                StandInStore.fail(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
                return;
            }
            StandInStore.Member m = g.members.get(me);
            if (m == null) {
                StandInStore.fail(callback, StandInStore.ERR_NO_PERMISSION, "not a member");
                return;
            }
            m.recvOpt = opt;
            StandInStore.touch(me, StandInStore.groupConvID(groupID));
            StandInStore.done(callback);
        }
    }

    /**
     * The owner removes members (not themselves). Each id gets a per-member result; everyone who
     * was in the group, the removed included, hears onMemberKicked.
     */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<? super List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = StandInStore.group(groupID);
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                StandInStore.failValue(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
                return;
            }
            if (!me.equals(g.owner)) {
                StandInStore.failValue(callback, StandInStore.ERR_NO_PERMISSION, "only the owner can remove members");
                return;
            }
            if (memberList == null || memberList.isEmpty()) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no members");
                return;
            }
            boolean viewerWasMember = g.members.containsKey(StandInStore.loginUser);
            V2TIMGroupMemberInfo op = StandInStore.memberInfo(g, me);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
            for (String id : memberList) {
                if (id != null && !id.equals(me) && g.members.containsKey(id)) {
                    kicked.add(StandInStore.memberInfo(g, id));
                    g.members.remove(id);
                    results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
                } else {
                    results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
                }
            }
            if (viewerWasMember && !kicked.isEmpty()) {
                for (V2TIMGroupListener l : StandInStore.groupListeners) {
                    StandInStore.post(() -> l.onMemberKicked(groupID, op, kicked));
                }
            }
            StandInStore.succeed(callback, results);
        }
    }
}
