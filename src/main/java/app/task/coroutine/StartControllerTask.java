/*
 * Starts a countdown timer from inside a coroutine. invoke makes a new copy bound to the supplied
 * continuation and runs its body straight away; the body rethrows a failed resume result,
 * otherwise calls start once and completes with Unit without suspending.
 */
package app.task.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartControllerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The same timer is passed to every copy that create makes, so launching this lambda twice
     * calls start twice on one timer.
     */
    public final TickCountdownTimer controller;

    public StartControllerTask(final TickCountdownTimer controller, final Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new StartControllerTask(this.controller, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((StartControllerTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.controller.start();
        return Unit.INSTANCE;
    }
}
