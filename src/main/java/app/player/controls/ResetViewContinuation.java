/*
 * Coroutine body that puts the play button back into a hidden starting pose: fully transparent,
 * doubled in size and gone from layout. These are the values ToggleViewContinuation's fade-out
 * ends on and the ones RevealContinuation animates away from, toward scale 1 and alpha 1.
 */
package app.player.controls;

import android.view.View;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetViewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlayerLayoutController owner;

   public ResetViewContinuation(PlayerLayoutController owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResetViewContinuation(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs a fresh copy with Unit; there is no suspension point, so Unit is the real result.
      ResetViewContinuation task = (ResetViewContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure the coroutine was resumed with is rethrown before the button is changed.
      ResultKt.throwOnFailure(result);
      View view = this.owner.binding.btnPlay;
      view.setAlpha(0.0F);
      view.setScaleX(2.0F);
      view.setScaleY(2.0F);
      // GONE rather than VISIBLE (0) is what RevealContinuation and ToggleViewContinuation check
      // before acting on the button.
      view.setVisibility(8);
      return Unit.INSTANCE;
   }
}
