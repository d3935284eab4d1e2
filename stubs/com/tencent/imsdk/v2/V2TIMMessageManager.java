// Stand-in for the Tencent IM SDK class V2TIMMessageManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the acting user (the logged-in user, or the standInRunAs user): create, send,
 * history, recall, delete, find, clear, receive options, and local inserts. Results come on the
 * main thread.
 */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !StandInStore.msgListeners.contains(listener)) {
            StandInStore.msgListeners.add(listener);
        }
    }

    // ---- creating ----

    /** A new message with its id, made by the acting user; sendMessage fills in the rest. */
    private static V2TIMMessage create(int elemType, V2TIMElem elem) {
        String msgID = StandInStore.newMsgID();
        synchronized (StandInStore.LOCK) {
            String creator = StandInStore.actor();
            V2TIMMessage msg = new V2TIMMessage(msgID, elemType, elem, creator);
            if (creator != null) {
                StandInStore.stamp(msg, creator);
            }
            return msg;
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    /** Image from a local file; its sizes are filled in when it is sent. */
    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** Voice clip from a local file, duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    /** A new message with the same content as message, to send to another chat (forwarding). */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        return create(message.elemType, message.elem);
    }

    /**
     * A group message with the same content as message that @-mentions atUserList: each of those
     * members gets an @me entry on their group conversation until they clear its unread count.
     */
    public V2TIMMessage createAtSignedGroupMessage(V2TIMMessage message, List<String> atUserList) {
        V2TIMMessage msg = create(message.elemType, message.elem);
        if (atUserList != null) {
            msg.groupAtUserList = new ArrayList<>(atUserList);
        }
        return msg;
    }

    // ---- sending ----

    /**
     * Sends to a user (receiver) or a group (groupID). At once: the message gets sender, time and
     * status sending, and is stored in the sender's conversation ("c2c_<receiver>" /
     * "group_<groupID>"). Then on the main thread: image and voice files are "uploaded" (copied
     * into the store, with onProgress), the message fails if the group is gone, the sender is not
     * a member, or the receiver has the sender on their blacklist; otherwise it is marked sent and
     * each recipient gets a copy counted unread (not if they chose not to receive), the
     * logged-in recipient's listeners hear onRecvNewMessage and conversation changes, and the
     * callback gets onSuccess. onlineUserOnly messages are stored by nobody. Priority and push
     * info change nothing here (no pushes are sent); the push info is kept on the message.
     * Sending a failed message again resends it under the same id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<? super V2TIMMessage> callback) {
        if (message == null) {
            StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no message");
            return null;
        }
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            boolean toGroup = !StandInStore.isEmpty(groupID);
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return message.msgID;
            }
            if (!toGroup && StandInStore.isEmpty(receiver)) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no receiver or group");
                return message.msgID;
            }
            message.owner = me;
            StandInStore.stamp(message, me);
            message.groupID = toGroup ? groupID : null;
            message.userID = toGroup ? null : receiver;
            message.timestamp = StandInStore.nowSeconds();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            message.offlinePushInfo = offlinePushInfo;
            if (!onlineUserOnly) {
                StandInStore.store(me, StandInStore.convIDOf(message), message, false);
            }
            StandInStore.post(() -> finishSend(me, message, onlineUserOnly, callback));
            return message.msgID;
        }
    }

    /** Second half of sendMessage, on the main thread. */
    private static void finishSend(String me, V2TIMMessage message, boolean onlineUserOnly,
                                   V2TIMSendCallback<? super V2TIMMessage> callback) {
        List<Integer> progress = new ArrayList<>();
        int code = 0;
        String desc = null;
        synchronized (StandInStore.LOCK) {
            if (message.groupID != null) {
                StandInStore.Group g = StandInStore.group(message.groupID);
                if (g == null) {
                    code = StandInStore.ERR_GROUP_NOT_FOUND;
                    desc = "no such group";
                } else if (!g.members.containsKey(me)) {
                    code = StandInStore.ERR_NO_PERMISSION;
                    desc = "not a member of the group";
                }
            } else if (StandInStore.owner(message.userID).blacklist.contains(me)) {
                code = StandInStore.ERR_IN_BLACKLIST;
                desc = "the receiver has blocked the sender";
            }
            if (code == 0) {
                desc = StandInStore.upload(message, progress);
                if (desc != null) {
                    code = StandInStore.ERR_FILE_NOT_FOUND;
                }
            }
            message.status = code == 0 ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC : V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (!onlineUserOnly) {
                StandInStore.touch(me, StandInStore.convIDOf(message));
            }
            if (code == 0) {
                StandInStore.deliver(message);
            }
        }
        if (callback == null) {
            return;
        }
        if (code == 0) {
            for (int p : progress) {
                callback.onProgress(p);
            }
            callback.onSuccess(message);
        } else {
            callback.onError(code, desc);
        }
    }

    /**
     * Stores a message in the acting user's group conversation only, as sent by sender (nobody
     * else gets it). It counts as a local import.
     */
    public String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender,
                                                   V2TIMValueCallback<? super V2TIMMessage> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return msg == null ? null : msg.msgID;
            }
            if (msg == null || StandInStore.isEmpty(groupID) || StandInStore.isEmpty(sender)) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "message, group and sender required");
                return msg == null ? null : msg.msgID;
            }
            StandInStore.stamp(msg, sender);
            msg.groupID = groupID;
            msg.userID = null;
            msg.timestamp = StandInStore.nowSeconds();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            StandInStore.store(me, StandInStore.groupConvID(groupID), msg, false);
            StandInStore.succeed(callback, msg);
            return msg.msgID;
        }
    }

    // ---- reading ----

    /**
     * Up to count messages of the chat with option's userID or groupID, starting next to lastMsg
     * (or at the newest message): older ones newest first, or newer ones oldest first. Recalled
     * messages are included; deleted ones are gone.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<? super List<V2TIMMessage>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            boolean group = option != null && !StandInStore.isEmpty(option.getGroupID());
            if (option == null || option.getCount() <= 0 || (!group && StandInStore.isEmpty(option.getUserID()))) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "user or group and a count required");
                return;
            }
            String convID = group ? StandInStore.groupConvID(option.getGroupID()) : StandInStore.c2cID(option.getUserID());
            List<V2TIMMessage> list = StandInStore.messages(me, convID);
            int type = option.getGetType();
            boolean older = type == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                    || type == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
            V2TIMMessage anchor = option.getLastMsg();
            int start;
            if (anchor == null) {
                start = older ? list.size() - 1 : 0;
            } else {
                int at = StandInStore.indexOf(list, anchor.msgID);
                if (at < 0) {
                    // Not in this store: place the anchor by its time.
                    at = older ? list.size() : -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (older ? list.get(i).timestamp >= anchor.timestamp : list.get(i).timestamp <= anchor.timestamp) {
                            at = i;
                            if (older) {
                                break;
                            }
                        }
                    }
                }
                start = older ? at - 1 : at + 1;
            }
            List<Integer> types = option.getMessageTypeList();
            List<V2TIMMessage> result = new ArrayList<>();
            for (int i = start; i >= 0 && i < list.size() && result.size() < option.getCount(); i += older ? -1 : 1) {
                V2TIMMessage m = list.get(i);
                if (types.isEmpty() || types.contains(m.elemType)) {
                    result.add(m);
                }
            }
            StandInStore.succeed(callback, result);
        }
    }

    /** The acting user's copies of these messages, in the order asked; unknown ids are skipped. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<? super List<V2TIMMessage>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> result = new ArrayList<>();
            if (messageIDList != null) {
                for (String id : messageIDList) {
                    V2TIMMessage m = id == null ? null : StandInStore.find(me, id);
                    if (m != null) {
                        result.add(m);
                    }
                }
            }
            StandInStore.succeed(callback, result);
        }
    }

    // ---- changing ----

    /**
     * Recalls a sent message of the acting user's: every copy, the sender's and all recipients',
     * gets the recalled status. The logged-in user hears onRecvMessageRevoked when someone else
     * recalled it, and a conversation change where it was the last message.
     */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (msg == null || !me.equals(msg.sender)) {
                StandInStore.fail(callback, StandInStore.ERR_NO_PERMISSION, "only the sender can recall a message");
                return;
            }
            if (msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "the message was not sent");
                return;
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            for (String ownerID : new ArrayList<>(StandInStore.owners.keySet())) {
                StandInStore.Owner o = StandInStore.owners.get(ownerID);
                for (List<V2TIMMessage> list : o.messages.values()) {
                    int i = StandInStore.indexOf(list, msg.msgID);
                    if (i < 0) {
                        continue;
                    }
                    V2TIMMessage copy = list.get(i);
                    copy.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    if (StandInStore.isViewer(ownerID)) {
                        if (i == list.size() - 1) {
                            StandInStore.touch(ownerID, StandInStore.convIDOf(copy));
                        }
                        if (!ownerID.equals(me)) {
                            for (V2TIMAdvancedMsgListener l : StandInStore.msgListeners) {
                                StandInStore.post(() -> l.onRecvMessageRevoked(msg.msgID));
                            }
                        }
                    }
                }
            }
            StandInStore.done(callback);
        }
    }

    /** Removes the acting user's copy of a message (others keep theirs). */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (msg == null) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "no message");
                return;
            }
            for (List<V2TIMMessage> list : StandInStore.owner(me).messages.values()) {
                int i = StandInStore.indexOf(list, msg.msgID);
                if (i >= 0) {
                    V2TIMMessage copy = list.remove(i);
                    copy.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    StandInStore.touch(me, StandInStore.convIDOf(copy));
                    StandInStore.done(callback);
                    return;
                }
            }
            StandInStore.fail(callback, StandInStore.ERR_MSG_NOT_FOUND, "message not found");
        }
    }

    /** Empties the acting user's chat with userID; the conversation stays, read. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clearHistory(StandInStore.isEmpty(userID) ? null : StandInStore.c2cID(userID), callback);
    }

    /** Empties the acting user's copy of a group's chat; the conversation stays, read. */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clearHistory(StandInStore.isEmpty(groupID) ? null : StandInStore.groupConvID(groupID), callback);
    }

    private static void clearHistory(String convID, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (convID == null) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "no user or group");
                return;
            }
            StandInStore.messages(me, convID).clear();
            StandInStore.Conv c = StandInStore.owner(me).convs.get(convID);
            if (c != null) {
                c.unread = 0;
                c.atInfos.clear();
                StandInStore.touch(me, convID);
            }
            StandInStore.done(callback);
        }
    }

    /**
     * Translates texts into targetLanguage. The stand-in has no translation service: a text's
     * translation is the text marked with the target language, "[en] text" (the map is keyed by
     * the source text, as the SDK's is).
     */
    public void translateText(List<String> sourceTextList, String sourceLanguage, String targetLanguage,
                              V2TIMValueCallback<java.util.HashMap<String, String>> callback) {
        java.util.HashMap<String, String> result = new java.util.HashMap<>();
        if (sourceTextList != null) {
            for (String text : sourceTextList) {
                if (text != null) {
                    result.put(text, "[" + targetLanguage + "] " + text);
                }
            }
        }
        StandInStore.succeed(callback, result);
    }

    /**
     * The acting user's receive option for one-to-one chats with these users: 0 receive,
     * 1 do not receive (their messages are dropped), 2 receive without notification.
     */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDList == null || userIDList.isEmpty() || opt < 0 || opt > 2) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "user ids and an option 0-2 required");
                return;
            }
            StandInStore.Owner o = StandInStore.owner(me);
            for (String id : userIDList) {
                if (!StandInStore.isEmpty(id)) {
                    o.c2cRecvOpt.put(id, opt);
                    StandInStore.touch(me, StandInStore.c2cID(id));
                }
            }
            StandInStore.done(callback);
        }
    }
}
