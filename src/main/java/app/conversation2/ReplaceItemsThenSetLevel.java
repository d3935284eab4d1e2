/*
 * Runs as a coroutine body that replaces the adapter's conversations with a captured snapshot and
 * then calls adapter.f with the captured index and 1L. create builds a copy with the same captured
 * values around a new continuation, invoke runs that copy, and the body finishes without
 * suspending.
 */
package app.conversation2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * 功能: 替换会话列表数据，并以 (位置, 1) 调用 a_5.f
 */
public final class ReplaceItemsThenSetLevel extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenSetLevel(ConversationAdapter adapter, int bucketIndex, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$bucketIndex = bucketIndex;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    public final int val$bucketIndex;
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The scope argument is ignored; only the continuation differs from this instance.
        return new ReplaceItemsThenSetLevel(adapter, val$bucketIndex, val$itemsSnapshot, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenSetLevel)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        // A null snapshot makes addAll throw after clear has already emptied the list, and f is
        // then not called.
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // The second argument is 1L no matter what the snapshot holds.
        adapter.f(val$bucketIndex, 1L);
        return kotlin.Unit.INSTANCE;
    }
}
