/*
 * Coroutine body that starts the wallet connection for ModifyBindWalletActivity. It is a
 * two-argument SuspendLambda. create() copies the captured activity, model and dialog into a fresh
 * instance for a new continuation, and invoke() builds such an instance and runs its body at once.
 * The body wraps the dialog in WalletPageAction, WalletRefreshAction and ActionHandler objects. It
 * then passes them, together with the activity and model, to ConnectManager.connectWallet.
 */
package app.ui.listeners;

import com.obrolix.main.activity.ModifyBindWalletActivity;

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

public final class WalletInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModifyBindWalletActivity activity;
    public final CenteredDialog repository;
    public final AbstractCoroutineTask model;

    public WalletInitCoroutine(ModifyBindWalletActivity activity, AbstractCoroutineTask model,
                               CenteredDialog repository, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.model = model;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AbstractCoroutineTask model = this.model;
        CenteredDialog repo = this.repository;
        return new WalletInitCoroutine(activity, model, repo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance for each call keeps each run's continuation separate from this one.
        WalletInitCoroutine coroutine = (WalletInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);

        CopyOnWriteArrayList pending = ConnectManager.pendingRequests;

        CenteredDialog repo;

        // WalletPageAction modes 0 to 3 and WalletRefreshAction mode 0 all hold the same dialog.
        // Their position in the connectWallet argument list decides which role each one serves.
        WalletPageAction loadAction = new WalletPageAction(repo = this.repository, 0);
        WalletPageAction reloadAction = new WalletPageAction(repo, 1);

        ModifyBindWalletActivity boundActivity;

        ActionHandler handler = new ActionHandler(5, repo, boundActivity = activity);

        WalletPageAction saveAction = new WalletPageAction(repo, 2);
        WalletRefreshAction refreshAction = new WalletRefreshAction(repo, 0);
        WalletPageAction cancelAction = new WalletPageAction(repo, 3);

        ConnectManager.connectWallet(
                boundActivity, model, loadAction, reloadAction,
                handler, saveAction, refreshAction, cancelAction
        );
        // Returns Unit without suspending, so the coroutine finishes as soon as connectWallet
        // returns.
        return Unit.INSTANCE;
    }
}
