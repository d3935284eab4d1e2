/*
 * Turns one page event of a MsgConversationPageView into a no-argument callback, with kind picking
 * the action. Kinds 0 and 2 and any unlisted value only refresh the empty view. Kind 3 shows the
 * retry state, and kind 1 marks the page ready after running its queued work.
 */
package app.chat;

import app.task.ActionRunnable;

import com.garrevex.phonelive.view.MsgConversationPageView;

import functions.VoidCallback;

import java.util.Collection;
import java.util.LinkedList;

import kotlin.Unit;

public final class ConversationPageCallback implements VoidCallback {
    // Selects which page action this instance performs.
    public final int kind;
    public final MsgConversationPageView view;

    public ConversationPageCallback(MsgConversationPageView msgConversationPageView, int i) {
        this.kind = i;
        this.view = msgConversationPageView;
    }

    @Override // callbacks.VoidCallback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MsgConversationPageView msgConversationPageView = this.view;
        switch (this.kind) {
            case 0:
                msgConversationPageView.updateEmptyView();
                break;
            case 1:
                // Runs every action queued while the page was not ready.
                while (true) {
                    LinkedList linkedList = msgConversationPageView.pendingActions;
                    // The loop runs until the queue is empty, and a null polled entry is skipped.
                    if (linkedList.isEmpty()) {
                        break;
                    }
                    Runnable runnable = (Runnable) linkedList.poll();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                msgConversationPageView.updateEmptyView();
                // ready is set only after the queue is drained and the empty view is updated.
                msgConversationPageView.ready = true;
                // The worker follow-up is posted only when the adapter already holds at least one
                // item; an empty list stops here.
                if (!((Collection) msgConversationPageView.adapter.getItems()).isEmpty()) {
                    msgConversationPageView.workerHandler.post(new ActionRunnable(19, msgConversationPageView));
                    break;
                }
                break;
            case 2:
                msgConversationPageView.updateEmptyView();
                break;
            case 3:
                MsgConversationPageView.showRetryState(msgConversationPageView);
                break;
            default:
                msgConversationPageView.updateEmptyView();
                break;
        }
        // Every kind returns Unit.INSTANCE.
        return unit;
    }
}
