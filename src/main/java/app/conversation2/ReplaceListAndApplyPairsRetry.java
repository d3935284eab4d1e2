/*
 * Suspend block that replaces the adapter's conversation list with newItems and then updates the
 * row for each (index, value) pair, exactly as the other pair-applying blocks do. invoke binds a
 * fresh copy to the continuation and runs it immediately.
 */
package app.conversation2;

import java.util.ArrayList;

import base.UnitValue;
import base.ValuePair;
import callback.BiCallback;
import coroutine.SuspendBlock;
import list.ItemAdapter;
import resume.ResumeHandle;
import support.ResultChecks;

public final class ReplaceListAndApplyPairsRetry extends SuspendBlock implements BiCallback {
    public final ArrayList newItems;
    public final ArrayList pairs;
    public final ConversationAdapter adapter;

    public ReplaceListAndApplyPairsRetry(ConversationAdapter owner, ArrayList pairs, ArrayList tmp, ResumeHandle completion) {
        super(2, completion);
        this.adapter = owner;
        this.pairs = pairs;
        this.newItems = tmp;
    }

    @Override
    public final ResumeHandle create(Object param, ResumeHandle completion) {
        return new ReplaceListAndApplyPairsRetry(this.adapter, this.pairs, this.newItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReplaceListAndApplyPairsRetry) create(scope, (ResumeHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    // 替换会话列表，然后按 (位置, 数值) 对逐项刷新
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.checkResult(result);
        // Locking the list across clear and addAll keeps readers that hold the same lock from
        // seeing an empty or partial list; a null newItems makes addAll throw.
        synchronized (this.adapter.conversations) {
            this.adapter.conversations.clear();
            this.adapter.conversations.addAll(newItems);
        }
        ItemAdapter itemAdapter = this.adapter;
        for (Object item : this.pairs) {
            ValuePair pair = (ValuePair) item;
            // Both parts are read as Number, so a pair (2, 16) with Integer values still yields
            // updateItem(2, 16L).
            int index = ((Number) pair.first).intValue();
            long value = ((Number) pair.second).longValue();
            itemAdapter.updateItem(index, new Long(value));
        }
        return UnitValue.INSTANCE;
    }
}
