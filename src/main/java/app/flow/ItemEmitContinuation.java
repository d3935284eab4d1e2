/*
 * A resume frame for TaggedFlowCollector.emit: it keeps the resumed value in result and calls emit
 * again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ItemEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaggedFlowCollector collector;

    public ItemEmitContinuation(TaggedFlowCollector taggedFlowCollector, Continuation continuation) {
        this.collector = taggedFlowCollector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the stored state number, so label 2 becomes -2147483646.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
