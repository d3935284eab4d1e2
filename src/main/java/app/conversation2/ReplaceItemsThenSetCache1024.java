/*
 * Runs as a coroutine body that replaces the adapter's conversations with a captured snapshot and
 * then calls adapter.f with the captured index and the constant 1024L. It returns Unit without
 * suspending, while create and invoke only rebuild the instance for a new continuation and start
 * it.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，并以 (位置, 1024L) 调用 f
 */
public final class ReplaceItemsThenSetCache1024 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenSetCache1024(ConversationAdapter adapter, int bucketIndex, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$bucketIndex = bucketIndex;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    /**
     * Passed unchanged as the first argument of f; nothing here checks its range.
     */
    public final int val$bucketIndex;
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return new ReplaceItemsThenSetCache1024(adapter, val$bucketIndex, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenSetCache1024)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        // clear runs before addAll under one lock, so a snapshot of 3 items leaves exactly 3 in
        // the list rather than the old items plus the new ones.
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // Called only after the replacement, so f works against the new list contents.
        adapter.f(val$bucketIndex, new Long(1024L));
        return kotlin.Unit.INSTANCE;
    }
}
