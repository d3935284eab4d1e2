/*
 * Suspend block that replaces the adapter's conversation list with newItems and then updates
 * position pos with the payload 16; create makes a copy with the same captured values for a new
 * completion.
 */
package app.conversation2;

import java.util.ArrayList;

import base.UnitValue;
import callback.BiCallback;
import coroutine.SuspendBlock;
import resume.ResumeHandle;
import support.ResultChecks;

public final class ReplaceListAndApplyFixed16 extends SuspendBlock implements BiCallback {
    public final ArrayList newItems;
    public final int pos;
    public final ConversationAdapter adapter;

    public ReplaceListAndApplyFixed16(ConversationAdapter owner, int pos, ArrayList tmp, ResumeHandle completion) {
        super(2, completion);
        this.adapter = owner;
        this.pos = pos;
        this.newItems = tmp;
    }

    @Override
    public final ResumeHandle create(Object param, ResumeHandle completion) {
        return new ReplaceListAndApplyFixed16(this.adapter, this.pos, this.newItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReplaceListAndApplyFixed16) create(scope, (ResumeHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    // 替换会话列表，然后以数值 16 刷新指定位置
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.checkResult(result);
        // Holding the list's lock across both clear and addAll means a reader that takes the same
        // lock sees either the old list or the whole new one.
        synchronized (this.adapter.conversations) {
            this.adapter.conversations.clear();
            this.adapter.conversations.addAll(newItems);
        }
        // Issued after the lock is dropped.
        this.adapter.updateItem(pos, new Long(16L));
        return UnitValue.INSTANCE;
    }
}
