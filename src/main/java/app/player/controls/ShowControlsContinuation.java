/*
 * Coroutine body that switches the player between its buffering view and its video progress view.
 * With show set, it shows horizontal progress and the buffering state. Otherwise it posts two hide
 * runnables for the horizontal UI and the seek-time indicator. It then either hides the progress
 * area at once or shows the video progress, as instant decides.
 */
package app.player.controls;

import kotlin.coroutines.Continuation;

import databinding.VideoPlayerBinding;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowControlsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final PlayerLayoutController owner;
   /**
    * Read only when show is false.
    */
   public final boolean instant;

   public ShowControlsContinuation(boolean show, PlayerLayoutController owner, boolean instant, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.owner = owner;
      this.instant = instant;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShowControlsContinuation(this.show, this.owner, this.instant, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call runs a fresh copy from create with Unit; nothing here suspends, so Unit is the
      // real result.
      ShowControlsContinuation task = (ShowControlsContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean show = this.show;
      PlayerLayoutController owner = this.owner;
      if(show) {
         owner.showHorizontalProgress(false);
         owner.showBufferingState();
      } else {
         VideoPlayerBinding binding = owner.binding;
         // post queues both runnables on the UI thread, so they run after this method returns, and
         // so after the hideProgressArea or showVideoProgress call below.
         binding.horizontalUI.post(new HideViewRunnable(owner, 0));
         binding.seekTimeIndicator.post(new HideViewRunnable(owner, 1));
         if(this.instant) {
            owner.hideProgressArea();
         } else {
            owner.showVideoProgress();
         }
      }

      return Unit.INSTANCE;
   }
}
