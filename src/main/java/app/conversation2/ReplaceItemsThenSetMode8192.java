/*
 * Runs as a coroutine body that replaces the adapter's conversations with a captured snapshot and
 * then calls adapter.f with the captured index and 8192L. create and invoke only make a copy bound
 * to a new continuation and start it, and the body returns Unit without suspending.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，并以 (位置, 8192L) 调用 f
 */
public final class ReplaceItemsThenSetMode8192 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenSetMode8192(ConversationAdapter adapter, int bucketIndex, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$bucketIndex = bucketIndex;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    public final int val$bucketIndex;
    /**
     * Held by reference and copied element by element into the adapter's list when the body runs.
     */
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return new ReplaceItemsThenSetMode8192(adapter, val$bucketIndex, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenSetMode8192)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        // Emptying first means no item from the previous list survives, even one that also appears
        // in the snapshot.
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // The index is passed through as captured, with no check against the new list size.
        adapter.f(val$bucketIndex, new Long(8192L));
        return kotlin.Unit.INSTANCE;
    }
}
