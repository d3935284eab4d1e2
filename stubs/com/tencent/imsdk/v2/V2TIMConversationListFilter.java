// Stand-in for the Tencent IM SDK class V2TIMConversationListFilter (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Filter for getConversationListByFilter: a conversation type, or 0 for all. */
public class V2TIMConversationListFilter {
    private int conversationType;

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    int getConversationType() {
        return conversationType;
    }
}
