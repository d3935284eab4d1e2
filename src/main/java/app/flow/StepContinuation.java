/*
 * A resume frame for FeedRepository.step: when resumed it keeps the value in result and calls step
 * again with itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class StepContinuation extends ContinuationImpl {
    public FeedRepository repositoryRef;
    public Object firstValue;
    public Object secondValue;
    public FeedRepository currentRepository;
    public Object result;
    public int label;
    public final FeedRepository feedRepository;

    public StepContinuation(FeedRepository feedRepository, ContinuationImpl continuation) {
        this.feedRepository = feedRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the state number, so 3 becomes -2147483645. repositoryRef,
        // firstValue, secondValue and currentRepository are not read or written here.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.feedRepository.step(this);
    }
}
