/*
 * Gives coroutine code a one-step body that first cancels a countdown timer, then calls a callback
 * with no arguments. Calling invoke with a scope and a completion creates a copy that runs this
 * sequence immediately and returns Unit, with no suspension.
 */
package app.task.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelThenInvokeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final TickCountdownTimer controller;

    /**
     * Both the timer and the action must be non-null, because invokeSuspend calls each without a
     * check; arity 2 matches invoke.
     */
    public CancelThenInvokeTask(final TickCountdownTimer controller, final Function0 action, final Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new CancelThenInvokeTask(this.controller, this.action, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((CancelThenInvokeTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.controller.cancel();
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
