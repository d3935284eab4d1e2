// Stand-in for the Tencent IM SDK class V2TIMAdvancedMsgListener (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/**
 * Message events for the logged-in user, called on the main thread: a message another user sent
 * to them (one-to-one or in one of their groups), and a message another user recalled.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
