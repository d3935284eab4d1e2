/*
 * VoidCallback bound to a PostMessageHolder. Invoking it resets the holder's recyclerView and
 * returns Unit.INSTANCE for Kotlin callers.
 */
package app.chat.holder;

import kotlin.Unit;
import functions.VoidCallback;

public final class ChatSyncAction implements VoidCallback {
    public final PostMessageHolder owner;
    public final int kind;
    public ChatSyncAction(PostMessageHolder postMessageHolder, int i) {
        this.kind = i;
        this.owner = postMessageHolder;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default case are identical, so the kind stored by the constructor does
        // not change what happens.
        switch (this.kind) {
            case 0:
                PostMessageHolder postMessageHolder = this.owner;
                postMessageHolder.recyclerView.reset();
                return Unit.INSTANCE;
            default:
                PostMessageHolder postMessageHolder2 = this.owner;
                postMessageHolder2.recyclerView.reset();
                return Unit.INSTANCE;
        }
    }
}
