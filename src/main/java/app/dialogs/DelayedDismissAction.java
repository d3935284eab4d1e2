/*
 * Kotlin suspend lambda with two parameters that dismisses a VideoPreviewFragment when it runs.
 */
package app.dialogs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DelayedDismissAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideoPreviewFragment fragment;

   public DelayedDismissAction(VideoPreviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   /**
    * Each call builds a fresh instance bound to the given continuation and runs its body at once
    * with Unit, so nothing in this block suspends.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      ((DelayedDismissAction)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DelayedDismissAction(this.fragment, completion);
   }

   /**
    * throwOnFailure rethrows a failed result before anything else runs, so dismiss() is reached
    * only on success.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.fragment.dismiss();
      return Unit.INSTANCE;
   }
}
