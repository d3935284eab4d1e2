/*
 * A resume frame for FeedRepository.refresh: it records the resumed value and calls refresh again
 * with itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class RefreshContinuation extends ContinuationImpl {
    public FeedRepository savedRepository;
    public Object result;
    public int label;
    public final FeedRepository feedRepository;

    public RefreshContinuation(FeedRepository feedRepository, ContinuationImpl continuation) {
        this.feedRepository = feedRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with MIN_VALUE keeps the low bits, so label 1 becomes -2147483647. savedRepository is
        // left alone here.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.feedRepository.refresh(this);
    }
}
