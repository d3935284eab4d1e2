/*
 * A resume frame for FeedRepository.save: it keeps the resumed value and calls save again with
 * itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class SaveContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public Object result;
    public int label;
    public final FeedRepository feedRepository;

    public SaveContinuation(FeedRepository feedRepository, ContinuationImpl continuation) {
        this.feedRepository = feedRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // null is passed as the first argument, and the resumed value travels in the result field.
        // The sign bit set above keeps the state number, so 1 becomes -2147483647.
        return this.feedRepository.save(null, this);
    }
}
