// Stand-in for the Tencent IM SDK class V2TIMConversationManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * The acting user's conversations ("c2c_<userID>", "group_<groupID>"): listing in pages, pin,
 * draft, unread, delete. Listing order: pinned first, then most recent activity first. Results
 * come on the main thread; the logged-in user's listeners hear each change.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !StandInStore.convListeners.contains(listener)) {
            StandInStore.convListeners.add(listener);
        }
    }

    /** A page of all conversations: nextSeq is the position to start at (0 first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<? super V2TIMConversationResult> callback) {
        page(0, nextSeq, count, callback);
    }

    /** A page of the conversations of the filter's type. */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<? super V2TIMConversationResult> callback) {
        page(filter == null ? 0 : filter.getConversationType(), nextSeq, count, callback);
    }

    private static void page(int type, long nextSeq, int count, V2TIMValueCallback<? super V2TIMConversationResult> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (nextSeq < 0 || count <= 0) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "bad nextSeq or count");
                return;
            }
            List<StandInStore.Conv> all = StandInStore.sorted(me, type);
            int from = (int) Math.min(nextSeq, all.size());
            int to = Math.min(from + count, all.size());
            List<V2TIMConversation> list = new ArrayList<>();
            for (StandInStore.Conv c : all.subList(from, to)) {
                list.add(StandInStore.snapshot(me, c));
            }
            StandInStore.succeed(callback, new V2TIMConversationResult(to, to >= all.size(), list));
        }
    }

    /** The named conversations that exist, in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<? super List<V2TIMConversation>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> list = new ArrayList<>();
            if (conversationIDList != null) {
                for (String id : conversationIDList) {
                    StandInStore.Conv c = StandInStore.owner(me).convs.get(id);
                    if (c != null) {
                        list.add(StandInStore.snapshot(me, c));
                    }
                }
            }
            StandInStore.succeed(callback, list);
        }
    }

    /** One conversation; for a well-formed id with no conversation yet, an empty one (not saved). */
    public void getConversation(String conversationID, V2TIMValueCallback<? super V2TIMConversation> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            StandInStore.Conv c = StandInStore.owner(me).convs.get(conversationID);
            if (c == null) {
                c = StandInStore.parse(conversationID);
            }
            if (c == null) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "bad conversation id");
                return;
            }
            StandInStore.succeed(callback, StandInStore.snapshot(me, c));
        }
    }

    /**
     * Deletes conversations from the acting user's list, and their messages too when
     * clearMessage; otherwise the history is back when the conversation is.
     */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<? super List<V2TIMConversationOperationResult>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversationIDList == null || conversationIDList.isEmpty()) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no conversation ids");
                return;
            }
            StandInStore.Owner o = StandInStore.owner(me);
            List<V2TIMConversationOperationResult> results = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (String id : conversationIDList) {
                if (StandInStore.parse(id) == null) {
                    results.add(new V2TIMConversationOperationResult(id, StandInStore.ERR_INVALID_PARAMETERS));
                    continue;
                }
                if (o.convs.remove(id) != null) {
                    deleted.add(id);
                }
                if (clearMessage) {
                    o.messages.remove(id);
                }
                results.add(new V2TIMConversationOperationResult(id, 0));
            }
            if (StandInStore.isViewer(me) && !deleted.isEmpty()) {
                for (V2TIMConversationListener l : StandInStore.convListeners) {
                    StandInStore.post(() -> l.onConversationDeleted(deleted));
                }
                StandInStore.totalUnreadEvent(me);
            }
            StandInStore.succeed(callback, results);
        }
    }

    /** Pins or unpins a conversation, creating it if it does not exist yet. */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (StandInStore.parse(conversationID) == null) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "bad conversation id");
                return;
            }
            StandInStore.Conv c = StandInStore.ensureConv(me, conversationID);
            if (c.pinned != isPinned) {
                c.pinned = isPinned;
                StandInStore.touch(me, conversationID);
            }
            StandInStore.done(callback);
        }
    }

    /** Sets (or with null / "" clears) the draft; a draft counts as activity for the order. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (StandInStore.parse(conversationID) == null) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "bad conversation id");
                return;
            }
            boolean clear = StandInStore.isEmpty(draftText);
            StandInStore.Conv c = StandInStore.owner(me).convs.get(conversationID);
            if (c == null && clear) {
                StandInStore.done(callback);
                return;
            }
            c = StandInStore.ensureConv(me, conversationID);
            c.draft = clear ? null : draftText;
            c.draftTime = clear ? 0 : StandInStore.nowSeconds();
            if (!clear) {
                c.orderKey = StandInStore.nextOrderKey();
            }
            StandInStore.touch(me, conversationID);
            StandInStore.done(callback);
        }
    }

    /**
     * Marks messages read: with both limits 0 all of them; otherwise those up to cleanTimestamp
     * (seconds) and cleanSequence, where set. Read @me entries go too.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (StandInStore.parse(conversationID) == null) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "bad conversation id");
                return;
            }
            StandInStore.Conv c = StandInStore.owner(me).convs.get(conversationID);
            if (c != null && c.unread > 0) {
                if (cleanTimestamp == 0 && cleanSequence == 0) {
                    c.unread = 0;
                    c.atInfos.clear();
                } else {
                    // Messages from others after the limits stay unread (at most the old count).
                    int stillUnread = 0;
                    for (V2TIMMessage m : StandInStore.messages(me, conversationID)) {
                        boolean after = (cleanTimestamp > 0 && m.timestamp > cleanTimestamp)
                                || (cleanSequence > 0 && m.seq > cleanSequence);
                        if (after && !m.isSelf()) {
                            stillUnread++;
                        }
                    }
                    c.unread = Math.min(c.unread, stillUnread);
                    c.atInfos.removeIf(at -> cleanSequence > 0 ? at.getSeq() <= cleanSequence : c.unread == 0);
                }
                StandInStore.touch(me, conversationID);
            }
            StandInStore.done(callback);
        }
    }

    /** Sum of the unread counts of the acting user's conversations. */
    public void getTotalUnreadMessageCount(V2TIMValueCallback<? super Long> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            StandInStore.succeed(callback, StandInStore.totalUnread(me));
        }
    }
}
