/*
 * Coroutine body that sets the view model's session state to ConnectedState when the account
 * source returns an account, and to DisconnectedState when it returns null. It runs to the end in
 * one call without suspending. invoke builds a fresh instance through create and discards the
 * inner result.
 */
package app.session;

import app.account.AccountState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SessionStateRefresh extends SuspendLambda implements Function2 {
    public final SessionViewModel viewModel;
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object value2) {
        SessionStateRefresh sessionStateRefresh = (SessionStateRefresh) create((CoroutineScope) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        sessionStateRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the account is read, so the state is left
        // unchanged.
        ResultKt.throwOnFailure(obj);
        // The account is read once per run, and the new state reflects only that single lookup.
        AccountState account = viewModel.accountSource.getAccount();
        Unit unit = Unit.INSTANCE;
        // obj2 becomes Unit only on the connected path, and a null obj2 routes to the disconnected
        // assignment, so exactly one setValue runs per call.
        if (account != null) {
            viewModel.state.setValue(ConnectedState.INSTANCE);
            obj2 = unit;
        } else {
            obj2 = null;
        }
        if (obj2 == null) {
            viewModel.state.setValue(DisconnectedState.INSTANCE);
        }
        return unit;
    }

    public SessionStateRefresh(SessionViewModel sessionViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = sessionViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the view model is carried into the new instance.
        return new SessionStateRefresh(viewModel, continuation);
    }
}
