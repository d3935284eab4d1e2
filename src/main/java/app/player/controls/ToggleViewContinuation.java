/*
 * Coroutine body that updates the controls and then fades the play button out. show selects the
 * horizontal controls, and otherwise animate selects the seek bar. Afterwards, if the button is
 * visible, it grows to double size and fades to transparent over 200 ms, and a HideViewRunnable
 * runs when the animation ends.
 */
package app.player.controls;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ToggleViewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final PlayerLayoutController owner;
   public final boolean animate;

   public ToggleViewContinuation(boolean show, PlayerLayoutController owner, boolean animate, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.owner = owner;
      this.animate = animate;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ToggleViewContinuation(this.show, this.owner, this.animate, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call runs a fresh copy from create with Unit, and the Unit returned matches what
      // invokeSuspend gives back.
      ToggleViewContinuation task = (ToggleViewContinuation) create((CoroutineScope) scope, (Continuation) continuation);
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
         owner.showHorizontalControls();
      } else if(this.animate) {
         owner.showSeekBar();
      }

      // A button that is not VISIBLE is left alone, so the fade never starts from a hidden state.
      if(owner.binding.btnPlay.getVisibility() != 0) {
         return Unit.INSTANCE;
      } else {
         // withEndAction runs only if the animation ends normally, so cancelling it skips the
         // HideViewRunnable; the end values, scale 2 and alpha 0, are the ones
         // ResetViewContinuation sets directly.
         owner.binding.btnPlay.animate().scaleX(2.0F).scaleY(2.0F).alpha(0.0F).setDuration(200L).withEndAction(new HideViewRunnable(owner, 2)).start();
         return Unit.INSTANCE;
      }
   }
}
