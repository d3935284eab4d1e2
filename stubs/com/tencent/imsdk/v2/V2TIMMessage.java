// Stand-in for the Tencent IM SDK class V2TIMMessage (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * One message as held by one user's local store. Made by the create*Message calls (id assigned at
 * once); sendMessage fills sender, target, time and status. Each recipient gets its own copy with
 * the same id, so local fields (localCustomData, localCustomInt, deletion) stay per user, while a
 * recall marks every copy.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    /** Receive options for one-to-one peers and groups. */
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    final String msgID;
    final int elemType;
    final V2TIMElem elem;
    /** The user whose local store holds this copy; isSelf compares the sender with it. */
    String owner;
    String sender;
    String nickName;
    String faceUrl;
    /** The peer, from the owner's side, for a one-to-one message; null in a group. */
    String userID;
    String groupID;
    long timestamp;
    long seq;
    int status;
    List<String> groupAtUserList = new ArrayList<>();
    V2TIMOfflinePushInfo offlinePushInfo;
    private String localCustomData = "";
    private int localCustomInt;

    V2TIMMessage(String msgID, int elemType, V2TIMElem elem, String owner) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.elem = elem;
        this.owner = owner;
        this.sender = owner;
        this.status = V2TIM_MSG_STATUS_SENDING;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** A recipient's copy: same id, content and sender, with owner-local fields fresh. */
    V2TIMMessage copyFor(String newOwner) {
        V2TIMMessage copy = new V2TIMMessage(msgID, elemType, elem, newOwner);
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.groupID = groupID;
        copy.userID = groupID == null ? (newOwner.equals(sender) ? userID : sender) : null;
        copy.timestamp = timestamp;
        copy.status = status;
        copy.groupAtUserList = new ArrayList<>(groupAtUserList);
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Position in the owner's conversation, from 1. */
    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return owner != null && owner.equals(sender);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return elem instanceof V2TIMGroupTipsElem ? (V2TIMGroupTipsElem) elem : null;
    }

    /** App data kept on this copy only; never sent. */
    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData == null ? "" : localCustomData;
    }

    /** App number kept on this copy only; never sent. */
    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }
}
