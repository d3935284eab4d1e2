/*
 * Runs as a coroutine body that replaces the adapter's conversations with a captured snapshot and
 * then calls adapter.f with a captured index and a caller-supplied long. create and invoke rebuild
 * the instance for a new continuation and run it, and the body returns Unit in one pass.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，并以 (位置, 给定长值) 调用 f
 */
public final class ReplaceItemsThenSetLongValue extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenSetLongValue(ConversationAdapter adapter, int bucketIndex, long value, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$bucketIndex = bucketIndex;
        this.value = value;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    public final int val$bucketIndex;
    /**
     * Fixed at construction and boxed into a Long only when f is called.
     */
    public final long value;
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // All three captured values are handed on unchanged, so every copy made from this one
        // calls f with the same index and value.
        return new ReplaceItemsThenSetLongValue(adapter, val$bucketIndex, value, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenSetLongValue)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // For index 2 and value 40, the call becomes f(2, 40L), made after the list already holds
        // the snapshot.
        adapter.f(val$bucketIndex, new Long(value));
        return kotlin.Unit.INSTANCE;
    }
}
