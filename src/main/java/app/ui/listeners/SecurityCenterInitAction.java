package app.ui.listeners;

import app.dispatch4.ActionHandler;
import app.dynamic.dialog.CenteredDialog;
import app.task.coroutine.AbstractCoroutineTask;
import app.task.coroutine.ConnectManager;

import com.obrolix.main.activity.SecurityCenterActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts the wallet connection for the security center, routing each outcome
 * to handlers tied to the same dialog.
 */
public final class SecurityCenterInitAction extends Ye.j implements ff.o_2 {
    public final CenteredDialog callback;
    public final SecurityCenterActivity activity;
    public final AbstractCoroutineTask repository;

    public SecurityCenterInitAction(SecurityCenterActivity securityCenterActivity, AbstractCoroutineTask abstractCoroutineTask, CenteredDialog dialog, We.e_2 continuation) {
        super(2, continuation);
        this.activity = securityCenterActivity;
        this.repository = abstractCoroutineTask;
        this.callback = dialog;
    }

    @Override
    public final We.e_2 create(Object value, We.e_2 completion) {
        return new SecurityCenterInitAction(this.activity, this.repository, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((SecurityCenterInitAction) create((CoroutineScope) p1, (We.e_2) p2)).invokeSuspend(Re.D_2.a);
        return Re.D_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Xe.a_2 coroutineSingletons = Xe.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before doing any work.
        kotlin.ResultKt.throwOnFailure(result);
        CopyOnWriteArrayList copyOnWriteArrayList = ConnectManager.pendingRequests;
        CenteredDialog dialog = this.callback;
        ConnectManager.connectWallet(this.activity, this.repository, new WalletPageAction(dialog, 4), new WalletPageAction(dialog, 5), new ActionHandler(6, dialog, this.activity), new WalletPageAction(dialog, 6), new WalletRefreshAction(dialog, 1), new WalletPageAction(dialog, 7));
        return Re.D_2.a;
    }
}
