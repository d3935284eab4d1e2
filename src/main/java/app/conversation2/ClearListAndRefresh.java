package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

/**
 * Suspend block that empties the conversation list and redraws everything.
 */
public final class ClearListAndRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationAdapter adapter;

    public ClearListAndRefresh(ConversationAdapter owner, Continuation completion) {
        super(2, completion);
        this.adapter = owner;
    }

    @Override
    public final Continuation create(Object param, Continuation completion) {
        // Each run gets a fresh block bound to the same adapter.
        ConversationAdapter conversationAdapter = this.adapter;
        Continuation clearListAndRefresh = new ClearListAndRefresh(conversationAdapter, completion);
        return clearListAndRefresh;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearListAndRefresh) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // 清空会话列表后整体刷新
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Clearing under the list's lock keeps readers that also lock it from seeing a partly
        // cleared list.
        synchronized (this.adapter.conversations) {
            this.adapter.conversations.clear();
        }
        // A full refresh follows because every row has been removed.
        this.adapter.refresh();
        return Unit.INSTANCE;
    }
}
