/*
 * Turns a stored no-argument callback into a coroutine body of arity two that finishes without
 * suspending. invoke builds a new copy bound to the caller's continuation and drives it straight
 * to completion.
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

public final class ActionCallerC extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public ActionCallerC(final Function0 action, final Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ActionCallerC(this.action, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((ActionCallerC) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception carried by a failed resume result, and the callback is skipped in
        // that case; invoke passes Unit, which never fails.
        ResultKt.throwOnFailure(result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
