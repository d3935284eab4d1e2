/*
 * Inside a coroutine, stops a countdown timer and then hands a stored wallet account to a
 * one-argument callback. invoke creates a fresh copy on the given continuation and runs the body
 * at once; it never suspends and finishes with Unit. The timer, callback and account are fixed at
 * construction and shared by every copy.
 */
package app.task.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelThenCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletAccount argument;
    public final Function1 callback;
    public final TickCountdownTimer controller;

    public CancelThenCallbackTask(final TickCountdownTimer controller, final Function1 callback, final WalletAccount argument, final Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new CancelThenCallbackTask(this.controller, this.callback, this.argument, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((CancelThenCallbackTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Cancelling first means the timer is stopped before the callback sees the account; if
        // cancel throws, the callback is skipped.
        this.controller.cancel();
        this.callback.invoke((Object) this.argument);
        return Unit.INSTANCE;
    }
}
