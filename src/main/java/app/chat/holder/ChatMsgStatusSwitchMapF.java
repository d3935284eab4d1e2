/*
 * Maps each ChatMsgStatus ordinal to a case number, SENDING 1, FAILED 2 and SUCCEED 3, letting a
 * status switch branch on constant ints; slots not assigned stay 0.
 */
package app.chat.holder;

import com.garrevex.phonelive.bean.ChatMsgStatus;

public abstract class ChatMsgStatusSwitchMapF {

    public static final int[] $SwitchMap$com$garrevex$phonelive$bean$ChatMsgStatus;

    static {
        int[] iArr = new int[ChatMsgStatus.values().length];
        try {
            // Each assignment is guarded on its own, so a constant absent from the loaded enum
            // leaves just its slot at 0.
            iArr[ChatMsgStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatMsgStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatMsgStatus.SUCCEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garrevex$phonelive$bean$ChatMsgStatus = iArr;
    }
}
