/*
 * Runs as a coroutine body that overwrites the adapter's conversations list with a captured
 * snapshot, calls adapter.f once for each captured pair in list order, and then invokes the
 * callback. create copies the four captured values into a fresh instance bound to a new
 * continuation, and invoke chains create into invokeSuspend. invokeSuspend does all the work in
 * one pass with no suspension point and returns Unit.
 */
package app.conversation2;

/**
 * 功能: 替换会话列表数据，对每个键值对调用 f，然后执行回调
 */
public final class ReplaceItemsThenApplyPairsAndRun extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReplaceItemsThenApplyPairsAndRun(ConversationAdapter adapter, java.util.ArrayList<kotlin.Pair<java.lang.Integer, java.lang.Long>> keyValuePairs, kotlin.jvm.functions.Function0<kotlin.Unit> callback, java.util.ArrayList itemsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.val$keyValuePairs = keyValuePairs;
        this.callback = callback;
        this.val$itemsSnapshot = itemsSnapshot;
    }

    public final ConversationAdapter adapter;
    /**
     * Each pair's first value is unboxed to int and its second is passed as is, so [(0, 5L), (3,
     * 7L)] leads to f(0, 5L) and then f(3, 7L).
     */
    public final java.util.ArrayList<kotlin.Pair<java.lang.Integer, java.lang.Long>> val$keyValuePairs;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    /**
     * Held by reference, so changes made to this list before the body runs are what get copied in.
     */
    public final java.util.ArrayList val$itemsSnapshot;

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return new ReplaceItemsThenApplyPairsAndRun(adapter, val$keyValuePairs, callback, val$itemsSnapshot, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, final Object continuation) {
        return ((ReplaceItemsThenApplyPairsAndRun)create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        final java.util.concurrent.CopyOnWriteArrayList conversations = adapter.conversations;
        java.util.ArrayList itemsSnapshot = val$itemsSnapshot;
        // Locking the list's own monitor keeps clear and addAll together for any other code that
        // locks the same list.
        synchronized (conversations) {
            adapter.conversations.clear();
            adapter.conversations.addAll(itemsSnapshot);
        }
        // An empty pair list skips the loop but still reaches the callback.
        if (!val$keyValuePairs.isEmpty()) {
            java.lang.Iterable<kotlin.Pair<java.lang.Integer, java.lang.Long>> pairs = val$keyValuePairs;
            for (kotlin.Pair<java.lang.Integer, java.lang.Long> pair : pairs) {
                adapter.f(((Number)pair.getFirst()).intValue(), pair.getSecond());
            }
        }
        // Runs only after the replacement and every f call have finished; an exception from f
        // means it is not reached.
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
