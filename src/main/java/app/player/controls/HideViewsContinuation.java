/*
 * Coroutine body that hides the player's overlay view and status view in one step, without ever
 * suspending; invoke makes a fresh copy bound to the given continuation and runs it at once with
 * Unit.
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

public final class HideViewsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlayerLayoutController owner;

   public HideViewsContinuation(PlayerLayoutController owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new HideViewsContinuation(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call runs on a new instance from create, so one lambda object can be launched more
      // than once; invokeSuspend returns Unit rather than the suspended marker, so the Unit
      // returned here is its real result.
      HideViewsContinuation task = (HideViewsContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure the coroutine was resumed with before any view is touched.
      ResultKt.throwOnFailure(result);
      PlayerLayoutController owner = this.owner;
      VideoPlayerBinding binding = owner.binding;
      // 8 is View.GONE, so both views also stop taking layout space.
      binding.overlayView.setVisibility(8);
      owner.binding.statusView.setVisibility(8);
      return Unit.INSTANCE;
   }
}
