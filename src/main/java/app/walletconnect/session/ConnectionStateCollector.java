/*
 * Coroutine lambda that forwards each ConnectionState it receives to a ModalDelegateImpl. invoke
 * builds a fresh instance through create, which stores the incoming value. It then runs
 * invokeSuspend on that instance, which reads the stored value and calls onConnectionStateChange.
 * The body never suspends, so the delegate call completes before invoke returns Unit.
 */
package app.walletconnect.session;

import app.task.coroutine.ModalDelegateImpl;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConnectionStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend runs; reading it earlier would find null.
     */
    public Object value;
    public final ModalDelegateImpl listener;

    public ConnectionStateCollector(ModalDelegateImpl modalDelegateImpl, Continuation continuation) {
        super(2, continuation);
        this.listener = modalDelegateImpl;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ConnectionStateCollector connectionStateCollector = new ConnectionStateCollector(this.listener, continuation);
        connectionStateCollector.value = input;
        return connectionStateCollector;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // Because of this cast to ConnectionState, any other input type throws ClassCastException
        // here.
        ConnectionStateCollector connectionStateCollector = (ConnectionStateCollector) create((ConnectionState) input, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectionStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the delegate is called.
        ResultKt.throwOnFailure(result);
        ConnectionState connectionState = (ConnectionState) this.value;
        this.listener.onConnectionStateChange(connectionState);
        return Unit.INSTANCE;
    }
}
