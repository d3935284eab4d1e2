package app.conversation2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

/**
 * Suspend block that swaps in a new conversation list and then refreshes single rows.
 */
public final class ReplaceListAndApplyPairs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList newItems;
    public final ArrayList pairs;
    public final ConversationAdapter adapter;

    public ReplaceListAndApplyPairs(ConversationAdapter owner, ArrayList pairs, ArrayList tmp, Continuation completion) {
        // The arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.adapter = owner;
        this.pairs = pairs;
        this.newItems = tmp;
    }

    @Override
    public final Continuation create(Object param, Continuation completion) {
        // Produces a fresh block for each run; the adapter and both lists are shared with the
        // original, not copied.
        return new ReplaceListAndApplyPairs(this.adapter, this.pairs, this.newItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReplaceListAndApplyPairs) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // 替换会话列表，然后按 (位置, 数值) 对逐项刷新
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Clear and addAll run under the list's own lock so readers that also lock it never see it
        // half-replaced.
        synchronized (this.adapter.conversations) {
            this.adapter.conversations.clear();
            this.adapter.conversations.addAll(newItems);
        }
        ConversationAdapter itemAdapter = this.adapter;
        // Rows are updated only after the list has been replaced, so each index refers to the new
        // contents.
        for (Object item : this.pairs) {
            Pair pair = (Pair) item;
            // Each pair is (index, payload); for example (3, 16) refreshes row 3 with the payload
            // 16L.
            int index = ((Number) pair.getFirst()).intValue();
            long value = ((Number) pair.getSecond()).longValue();
            itemAdapter.updateItem(index, new Long(value));
        }
        return Unit.INSTANCE;
    }
}
