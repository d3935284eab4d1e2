/*
 * Kotlin Function0 that resets the recyclerView of the VoiceMsgViewHolder it was built with each
 * time it is invoked, and returns Unit.INSTANCE.
 */
package app.chat.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatRefreshAction3 implements Function0 {
    public final int kind;
    public final VoiceMsgViewHolder owner;
    public ChatRefreshAction3(VoiceMsgViewHolder activityChatListBinding, int i) {
        this.kind = i;
        this.owner = activityChatListBinding;
    }

    @Override
    public final Object invoke() {
        // Neither branch depends on kind: case 0 and every other value run the same reset, so any
        // int passed to the constructor gives the same result.
        switch (this.kind) {
            case 0:
                VoiceMsgViewHolder activityChatListBinding = this.owner;
                activityChatListBinding.recyclerView.reset();
                return Unit.INSTANCE;
            default:
                VoiceMsgViewHolder activityChatListBinding2 = this.owner;
                activityChatListBinding2.recyclerView.reset();
                return Unit.INSTANCE;
        }
    }
}
