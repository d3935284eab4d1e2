/*
 * Builds, once when the class loads, an int table indexed by ChatMsgType ordinal. Switch
 * statements use it to map a message type to a small case number.
 */
package app.chat2;

import com.garrevex.phonelive.bean.ChatMsgType;

import app.chat3.ChatSendStatus;

// Ordinal lookup tables for switches over Phase and ChatMsgType.
public abstract class ChatMsgTypeMap {
    public static final int[] $SwitchMap$messaging$Phase;

    static {
        int[] phaseMap = new int[ChatSendStatus.values().length];
        // Each store sits in its own try block, so a constant missing at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            phaseMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatSendStatus phase = ChatSendStatus.Begin;
            phaseMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChatSendStatus phase = ChatSendStatus.Begin;
            phaseMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChatSendStatus phase = ChatSendStatus.Begin;
            phaseMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] typeMap = new int[ChatMsgType.values().length];
        try {
            // Text maps to 1, Img to 2, Voice to 3 and Post to 4. Any other type's slot keeps the
            // default 0, so a switch on it takes its default branch.
            typeMap[ChatMsgType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ChatMsgType.Img.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ChatMsgType.Voice.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ChatMsgType.Post.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The public field receives the ChatMsgType table built just above.
        $SwitchMap$messaging$Phase = typeMap;
    }

    /** The ChatMsgType ordinal table under the name the resend step (SendCallback) reads. */
    public static final int[] typeCaseMap = $SwitchMap$messaging$Phase;
}
