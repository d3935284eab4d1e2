// Stand-in for the Tencent IM SDK class V2TIMConversationResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One page of conversations: pass nextSeq to get the next page until isFinished. */
public class V2TIMConversationResult {
    private final long nextSeq;
    private final boolean finished;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, boolean finished, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.finished = finished;
        this.conversationList = new ArrayList<>(conversationList);
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return new ArrayList<>(conversationList);
    }
}
