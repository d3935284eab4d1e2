/*
 * Runs as a coroutine body that copies a captured snapshot into the adapter's conversations list,
 * calls notifyChanged, and then invokes the callback, with no suspension point. create rebuilds
 * the instance around a new continuation, and invoke starts that instance with Unit.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，调用 notifyChanged 后执行回调
 */
public final class ReplaceItemsThenRunCallback extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenRunCallback(ConversationAdapter adapter, kotlin.jvm.functions.Function0<kotlin.Unit> callback, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.callback = callback;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    /**
     * Stored by reference; an empty snapshot leaves the adapter's list empty.
     */
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return new ReplaceItemsThenRunCallback(adapter, callback, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenRunCallback)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the result passed in is a failure, this rethrows before the list is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // Comes after the locked replacement, so whatever notifyChanged triggers sees the new
        // contents, and the callback only runs once it returns.
        adapter.notifyChanged();
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
