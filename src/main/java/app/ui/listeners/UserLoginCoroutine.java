/*
 * Runs the login screen's wallet sign-in as a coroutine body. invoke makes a fresh copy through
 * create and resumes that copy once with Unit. invokeSuspend then builds the outcome callbacks
 * around one shared waiting dialog and passes them to ConnectManager.connectWallet. Each copy
 * keeps the activity, task and dialog it was built with, and nothing is kept between runs.
 */
package app.ui.listeners;

import com.obrolix.main.activity.UserLoginActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch4.ActionHandler;
import app.dynamic.dialog.CenteredDialog;
import app.task.coroutine.AbstractCoroutineTask;
import app.task.coroutine.ConnectManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Wallet sign-in of the login screen (CallbackAdapter 11): builds the wallet-connect callbacks and
 * hands them to ConnectManager; the connected account signs in (ActionHandler 7). It does its work
 * in a single resume and never suspends.
 */
public final class UserLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserLoginActivity activity;
    /**
     * The waiting dialog that every callback built in invokeSuspend receives, so they all close or
     * update the same one.
     */
    public final CenteredDialog repository;
    public final AbstractCoroutineTask model;

    public UserLoginCoroutine(UserLoginActivity activity, AbstractCoroutineTask model,
                               CenteredDialog repository, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
        this.model = model;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the copy only takes over the captured fields, with the
        // new continuation.
        AbstractCoroutineTask model = this.model;
        CenteredDialog repo = this.repository;
        return new UserLoginCoroutine(activity, model, repo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UserLoginCoroutine coroutine = (UserLoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result is dropped and Unit returned, which holds only because invokeSuspend never
        // returns the suspended marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, before any callback exists or the wallet is contacted.
        kotlin.ResultKt.throwOnFailure(result);

        CopyOnWriteArrayList pending = ConnectManager.pendingRequests;

        CenteredDialog repo;

        // Every callback shares the same dialog; the kinds 8-11 are the login screen's (kind % 4
        // picks the outcome: open failed 0, rejected 1, failed 2, timeout 3).
        WalletPageAction loadAction = new WalletPageAction(repo = this.repository, 8);
        WalletPageAction reloadAction = new WalletPageAction(repo, 9);

        UserLoginActivity boundActivity;

        ActionHandler handler = new ActionHandler(7, repo, boundActivity = activity);

        WalletPageAction saveAction = new WalletPageAction(repo, 10);
        WalletRefreshAction refreshAction = new WalletRefreshAction(repo, 2);
        WalletPageAction cancelAction = new WalletPageAction(repo, 11);

        // The argument order lines kinds 8 to 11 up with connectWallet's four outcomes, so
        // swapping two of them swaps the messages shown.
        ConnectManager.connectWallet(
                boundActivity, model, loadAction, reloadAction,
                handler, saveAction, refreshAction, cancelAction
        );
        return Unit.INSTANCE;
    }
}
