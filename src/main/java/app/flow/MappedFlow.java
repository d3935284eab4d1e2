/*
 * A Flow over a SharedFlow whose collect wraps the downstream collector in a FilteringCollector,
 * with the wrapper's tag chosen from the mode given at construction. Every branch takes the same
 * path: build the wrapper, collect the shared flow into it, then either pass the suspension marker
 * up or return Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class MappedFlow implements Flow {
    /**
     * Selects the FilteringCollector tag. Mode 0 gives 0, modes 1 to 5 give 14 to 18, and any
     * other value, negative ones included, gives 19.
     */
    public final int mode;
    public final SharedFlow sharedFlow;

    /**
     * The mode is fixed for the life of the object, so each collect call on the same instance uses
     * the same tag.
     */
    public MappedFlow(SharedFlow sharedFlowImpl, int i) {
        this.mode = i;
        this.sharedFlow = sharedFlowImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // For example, mode 3 builds new FilteringCollector(flowCollector, 16), while mode 7 falls
        // to the default and uses 19.
        switch (this.mode) {
            case 0: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 0);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends too. Any other
                // result means collection ended, and it is replaced by Unit.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 14);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 15);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 16);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 17);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 18);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            default: {
                // The default branch covers every mode outside 0 to 5, so no mode value throws
                // here.
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 19);
                Object outcome = this.sharedFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
