/*
 * A Flow over a MutableStateFlow that routes each collection through a FilteringCollector whose
 * tag depends on the mode set at construction. Suspension is passed up unchanged, and normal
 * completion becomes Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowWrapper implements Flow {
    /**
     * Mode 0 maps to tag 1, mode 1 to 4, mode 2 to 5, and every other value to 20.
     */
    public final int mode;
    public final MutableStateFlow stateFlow;

    public StateFlowWrapper(MutableStateFlow stateFlowImpl, int i) {
        this.mode = i;
        this.stateFlow = stateFlowImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The switch reads the final mode field, so one instance always picks the same branch.
        switch (this.mode) {
            case 0: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 1);
                Object outcome = this.stateFlow.collect(filteringCollector, continuation);
                // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend along with this
                // collection; only a finished collect yields Unit.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 4);
                Object outcome = this.stateFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 5);
                Object outcome = this.stateFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode other than 0, 1 or 2, such as 9 or -1, lands here with tag 20.
                FilteringCollector filteringCollector = new FilteringCollector(flowCollector, 20);
                Object outcome = this.stateFlow.collect(filteringCollector, continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
