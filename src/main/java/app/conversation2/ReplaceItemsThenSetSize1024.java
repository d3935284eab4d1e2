/*
 * Runs as a coroutine body that replaces the adapter's conversations with a captured snapshot and
 * then calls adapter.f with the captured index and 1024L. create and invoke only make a copy bound
 * to a new continuation and start it, and the body returns Unit without suspending.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，并以 (位置, 1024L) 调用 f
 */
public final class ReplaceItemsThenSetSize1024 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenSetSize1024(ConversationAdapter adapter, int bucketIndex, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$bucketIndex = bucketIndex;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    /**
     * Passed unchanged as f's first argument; nothing here ties it to the snapshot's size.
     */
    public final int val$bucketIndex;
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return new ReplaceItemsThenSetSize1024(adapter, val$bucketIndex, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenSetSize1024)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        // Locking the list keeps clear and addAll together for other code that synchronizes on the
        // same list.
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // Called only after the snapshot is in place; an exception from f ends the body without a
        // return value.
        adapter.f(val$bucketIndex, new Long(1024L));
        return kotlin.Unit.INSTANCE;
    }
}
