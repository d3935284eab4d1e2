/*
 * Wraps a ChatBubbleHolder as a no-argument callback that resets the holder's recyclerView and
 * returns Unit.INSTANCE, the value a Kotlin caller expects from a Unit-returning function.
 */
package app.chat.holder;

import kotlin.Unit;
import functions.VoidCallback;

public final class ChatHeaderRefreshAction implements VoidCallback {
    public final ChatBubbleHolder owner;
    public final int kind;
    public ChatHeaderRefreshAction(ChatBubbleHolder chatBubbleHolder, int i) {
        this.kind = i;
        this.owner = chatBubbleHolder;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same reset, so the kind passed to the constructor does not change
        // the outcome.
        switch (this.kind) {
            case 0:
                ChatBubbleHolder chatBubbleHolder = this.owner;
                chatBubbleHolder.recyclerView.reset();
                return Unit.INSTANCE;
            default:
                ChatBubbleHolder chatBubbleHolder2 = this.owner;
                chatBubbleHolder2.recyclerView.reset();
                return Unit.INSTANCE;
        }
    }
}
