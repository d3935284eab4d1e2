/*
 * A two-argument suspend lambda that reacts to a FailureResult by moving the feed view model from
 * loading to an error state and opening its error dialog. invoke builds a fresh instance through
 * create, runs it at once and returns Unit.
 */
package app.flow;

import app.buttons.ShowErrorAction;
import app.walletconnect.session.FailureResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorHandlerLambda extends SuspendLambda implements Function2 {
    public Object failure;
    public final FeedViewModel feedViewModel;

    public ErrorHandlerLambda(FeedViewModel feedViewModel, Continuation continuation) {
        this.feedViewModel = feedViewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorHandlerLambda lambda = new ErrorHandlerLambda(this.feedViewModel, continuation);
        // The failure is kept in a field so that invokeSuspend can read it after create returns.
        lambda.failure = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorHandlerLambda lambda = (ErrorHandlerLambda) create((FailureResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FailureResult failureResult = (FailureResult) this.failure;
        FeedViewModel viewModel = this.feedViewModel;
        // Loading is cleared before the error is shown. Then errorVisible is raised and the dialog
        // opens with the two handlers bound to this view model.
        viewModel.loading.setValue(Boolean.FALSE);
        viewModel.showError(failureResult.message);
        Boolean visible = Boolean.TRUE;
        viewModel.errorVisible.setValue(visible);
        ShowErrorAction showErrorAction = new ShowErrorAction(viewModel, 2);
        FeedCallback feedCallback = new FeedCallback(viewModel, 1);
        viewModel.errorDialog.show(showErrorAction, feedCallback);
        return Unit.INSTANCE;
    }
}
