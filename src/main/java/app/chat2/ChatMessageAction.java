/*
 * Applies one change for a chat message to the activity's adapter when invoked: kind 1 removes the
 * message, while kind 0 and every other kind update it in place.
 */
package app.chat2;

import com.garrevex.phonelive.bean.ChatMsgEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatMessageAction implements Function0 {
    /**
     * Only the value 1 selects removal; any other value, including 0, runs the update.
     */
    public final int kind;
    public final BaseChatActivity activity;
    public final ChatMsgEntity message;

    public ChatMessageAction(BaseChatActivity baseChatActivity, ChatMsgEntity chatMsgEntity, int i) {
        this.kind = i;
        this.activity = baseChatActivity;
        this.message = chatMsgEntity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ChatMsgEntity chatMsgEntity = this.message;
        BaseChatActivity baseChatActivity = this.activity;
        switch (i) {
            case 0:
                baseChatActivity.getAdapter().updateMessage(chatMsgEntity);
                return Unit.INSTANCE;
            case 1:
                baseChatActivity.getAdapter().removeMessage(chatMsgEntity);
                return Unit.INSTANCE;
            default:
                baseChatActivity.getAdapter().updateMessage(chatMsgEntity);
                return Unit.INSTANCE;
        }
    }
}
