package app.dialogs;

import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import results.ResultKt;
import runtime.Unit;

/**
 * Suspend lambda that closes the video preview.
 */
public final class DelayedDismissAction extends SuspendLambda implements Function2 {
   public final VideoPreviewFragment fragment;

   public DelayedDismissAction(VideoPreviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((DelayedDismissAction)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DelayedDismissAction(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Nothing is closed if the result is a failure.
      ResultKt.throwOnFailure(result);
      this.fragment.closePreview();
      return Unit.INSTANCE;
   }
}
