// Stand-in for the Tencent IM SDK class V2TIMConversationListener (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Conversation events for the logged-in user, called on the main thread with fresh snapshots
 * whenever one of their conversations is created, changes (last message, unread, pin, draft,
 * receive option), or is deleted, and when their total unread count changes.
 */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
