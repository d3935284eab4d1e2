// Stand-in for the Tencent IM SDK class V2TIMConversation (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one of the logged-in user's conversations ("c2c_<userID>" or "group_<groupID>"),
 * taken when it is handed out; later changes come as new snapshots.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int recvOpt;
    int unreadCount;
    boolean pinned;
    long orderKey;
    V2TIMMessage lastMessage;
    String draftText;
    long draftTimestamp;
    List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    V2TIMConversation() {
    }

    public String getConversationID() {
        return conversationID;
    }

    /** V2TIM_C2C or V2TIM_GROUP. */
    public int getType() {
        return type;
    }

    /** The peer of a one-to-one conversation; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group conversation; null for one-to-one. */
    public String getGroupID() {
        return groupID;
    }

    /** Peer nickname or group name, falling back to the id. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** One of V2TIMMessage.V2TIM_RECEIVE_MESSAGE / V2TIM_NOT_RECEIVE_MESSAGE / V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE. */
    public int getRecvOpt() {
        return recvOpt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** Larger is more recent activity (message or draft). */
    public long getOrderKey() {
        return orderKey;
    }

    /** Newest message still in the local store, or null. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Draft text, or null when there is none. */
    public String getDraftText() {
        return draftText;
    }

    /** Seconds since the epoch; 0 with no draft. */
    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    /** Unread @mentions of the owner. */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return new ArrayList<>(groupAtInfoList);
    }
}
