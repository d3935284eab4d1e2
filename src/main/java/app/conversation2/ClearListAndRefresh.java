/*
 * Suspend block that empties the adapter's conversation list and then redraws the whole list.
 * invoke builds a fresh copy bound to the given completion and runs it straight away.
 */
package app.conversation2;

import base.UnitValue;
import callback.BiCallback;
import coroutine.SuspendBlock;
import resume.ResumeHandle;
import support.ResultChecks;

public final class ClearListAndRefresh extends SuspendBlock implements BiCallback {
    public final ConversationAdapter adapter;

    public ClearListAndRefresh(ConversationAdapter owner, ResumeHandle completion) {
        super(2, completion);
        this.adapter = owner;
    }

    @Override
    public final ResumeHandle create(Object param, ResumeHandle completion) {
        ConversationAdapter conversationAdapter = this.adapter;
        ResumeHandle clearListAndRefresh = new ClearListAndRefresh(conversationAdapter, completion);
        return clearListAndRefresh;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearListAndRefresh) create(scope, (ResumeHandle) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    // 清空会话列表后整体刷新
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.checkResult(result);
        // Clearing under the list's own lock keeps it consistent with the other blocks that
        // replace the list while holding the same lock.
        synchronized (this.adapter.conversations) {
            this.adapter.conversations.clear();
        }
        // The refresh runs after the lock is released.
        this.adapter.refresh();
        return UnitValue.INSTANCE;
    }
}
