/*
 * Implements a coroutine body as a two-argument suspend lambda. It passes the security-center
 * activity and a coroutine task to ConnectManager.connectWallet, along with six callbacks tied to
 * one CenteredDialog. create makes a new instance bound to the given continuation, invoke runs it
 * at once, and invokeSuspend makes the single call and returns without suspending.
 */
package app.ui.listeners;

import app.dispatch4.ActionHandler;
import app.dynamic.dialog.CenteredDialog;
import app.task.coroutine.AbstractCoroutineTask;
import app.task.coroutine.ConnectManager;

import com.obrolix.main.activity.SecurityCenterActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SecurityCenterInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CenteredDialog callback;
    public final SecurityCenterActivity activity;
    public final AbstractCoroutineTask repository;

    public SecurityCenterInitAction(SecurityCenterActivity securityCenterActivity, AbstractCoroutineTask abstractCoroutineTask, CenteredDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.activity = securityCenterActivity;
        this.repository = abstractCoroutineTask;
        this.callback = dialog;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SecurityCenterInitAction(this.activity, this.repository, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((SecurityCenterInitAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        CopyOnWriteArrayList copyOnWriteArrayList = ConnectManager.pendingRequests;
        CenteredDialog dialog = this.callback;
        // All six callbacks share the same dialog, and the ActionHandler also receives the
        // activity; the numbers 4 to 7 and 1 select each callback's behaviour in its own class.
        ConnectManager.connectWallet(this.activity, this.repository, new WalletPageAction(dialog, 4), new WalletPageAction(dialog, 5), new ActionHandler(6, dialog, this.activity), new WalletPageAction(dialog, 6), new WalletRefreshAction(dialog, 1), new WalletPageAction(dialog, 7));
        return Unit.INSTANCE;
    }
}
