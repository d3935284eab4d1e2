/*
 * A Flow that adapts an upstream flow by wrapping the downstream collector, with the mode choosing
 * the wrapper class, its tag and the value it carries. Modes 0 to 3 use a TaggedFlowCollector and
 * the rest use a CollectorWrapper. Modes 4 and 5 need the upstream to be another TransformFlow, so
 * instances can be nested, while mode 0 and the default need a RemoteFlow upstream.
 */
package app.flow;

import app.collect.CollectorWrapper;
import app.collect.ComposableContent;
import app.list.ListItemModel;
import app.remote.RemoteFlow;
import app.topic.TopicEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformFlow implements Flow {
    public final int mode;
    public final Flow flow;
    /**
     * Its type must match the mode: FeedViewModel for 0, TopicEntity for 2, ListItemModel for 3,
     * and ComposableContent for 4, 5 and the default; mode 1 ignores it. A mismatch throws
     * ClassCastException when collect runs.
     */
    public final Object argument;

    public TransformFlow(Flow abstractFlowImpl, Object obj, int i) {
        this.mode = i;
        this.flow = abstractFlowImpl;
        this.argument = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // Tagged collectors use tags 0, 2, 7 and 8 for modes 0 to 3, so for example mode 2
                // builds TaggedFlowCollector(7, flowCollector, topic).
                TaggedFlowCollector taggedCollector = new TaggedFlowCollector(0, flowCollector, (FeedViewModel) this.argument);
                Object outcome = ((RemoteFlow) this.flow).collect(taggedCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 passes this TransformFlow itself as the tagged collector's payload
                // instead of the argument field.
                TaggedFlowCollector taggedCollector = new TaggedFlowCollector(2, flowCollector, this);
                Object outcome = this.flow.collect(taggedCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TaggedFlowCollector taggedCollector = new TaggedFlowCollector(7, flowCollector, (TopicEntity) this.argument);
                Object outcome = this.flow.collect(taggedCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                TaggedFlowCollector taggedCollector = new TaggedFlowCollector(8, flowCollector, (ListItemModel) this.argument);
                Object outcome = this.flow.collect(taggedCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Mode 4 builds CollectorWrapper with tag 0 and mode 5 with tag 1. The cast means
                // an upstream of any other class throws ClassCastException.
                CollectorWrapper wrapper = new CollectorWrapper(flowCollector, (ComposableContent) this.argument, 0);
                Object outcome = ((TransformFlow) this.flow).collect(wrapper, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CollectorWrapper wrapper = new CollectorWrapper(flowCollector, (ComposableContent) this.argument, 1);
                Object outcome = ((TransformFlow) this.flow).collect(wrapper, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode outside 0 to 5 uses tag 2 with a RemoteFlow upstream.
                CollectorWrapper wrapper = new CollectorWrapper(flowCollector, (ComposableContent) this.argument, 2);
                Object outcome = ((RemoteFlow) this.flow).collect(wrapper, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
