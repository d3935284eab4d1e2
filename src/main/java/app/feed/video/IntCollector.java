/*
 * Flow collector that switches to the main dispatcher for each emitted number and passes its int
 * value and the stored index to updateVideoLayout for the bound fragment.
 */
package app.feed.video;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class IntCollector implements FlowCollector {
    public final VideoDetailFragment fragment;
    public final int index;
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Any Number is accepted: intValue truncates a Double or Long, so 3.9 becomes 3.
        int intValue = ((Number) value).intValue();
        Object withContext = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> { VideoLayoutUpdaterKt.updateVideoLayout(fragment, intValue, index); return Unit.INSTANCE; }, continuation);
        // If the dispatcher switch suspends, the suspension marker goes back to the flow so it can
        // resume later; otherwise Unit reports that the value was handled.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    public IntCollector(VideoDetailFragment fragment, int i) {
        this.fragment = fragment;
        index = i;
    }
}
