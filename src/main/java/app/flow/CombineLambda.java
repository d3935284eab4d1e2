/*
 * A three-argument suspend lambda that merges two FeedState values into one, chosen by the filter
 * text held in the captured FeedRepository. It runs from start to end without ever suspending.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Picks the first state while the repository's filter text is empty, otherwise the second.
public final class CombineLambda extends SuspendLambda implements Function3 {
    public FeedState first;
    public FeedState second;
    public final FeedRepository feedRepository;

    public CombineLambda(FeedRepository feedRepository, Continuation continuation) {
        this.feedRepository = feedRepository;
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance bound to the same repository, so the first and second
        // fields of this object are never shared between calls.
        FeedState firstState = (FeedState) obj;
        FeedState secondState = (FeedState) obj2;
        Continuation continuation = (Continuation) obj3;
        CombineLambda lambda = new CombineLambda(this.feedRepository, continuation);
        lambda.first = firstState;
        lambda.second = secondState;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; when called from invoke it is always Unit.
        ResultKt.throwOnFailure(obj);
        FeedState firstState = this.first;
        FeedState secondState = this.second;
        if (this.feedRepository.filterText.length() == 0) {
            return firstState;
        }
        return secondState;
    }
}
