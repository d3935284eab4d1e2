// Stand-in for the Tencent IM SDK class V2TIMConversationOperationResult (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Per-conversation outcome of deleteConversationList: result code 0 on success. */
public class V2TIMConversationOperationResult {
    private final String conversationID;
    private final int resultCode;

    V2TIMConversationOperationResult(String conversationID, int resultCode) {
        this.conversationID = conversationID;
        this.resultCode = resultCode;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getResultCode() {
        return resultCode;
    }
}
