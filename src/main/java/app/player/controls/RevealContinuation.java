/*
 * Coroutine body that reveals the play button with a pop-in after choosing which progress controls
 * to show. It does nothing while the play button or the status view is already visible. show
 * selects the horizontal progress and the seek progress, and otherwise flag selects the seek bar.
 * The button is then made visible and animated to full size and opacity over 200 ms.
 */
package app.player.controls;

import android.view.animation.OvershootInterpolator;

import kotlin.coroutines.Continuation;

import databinding.VideoPlayerBinding;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RevealContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final PlayerLayoutController owner;
   public final boolean flag;

   public RevealContinuation(boolean show, PlayerLayoutController owner, boolean flag, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.owner = owner;
      this.flag = flag;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new RevealContinuation(this.show, this.owner, this.flag, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RevealContinuation task = (RevealContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      PlayerLayoutController owner = this.owner;
      // 0 is View.VISIBLE; an already visible button returns early, so a repeated call does not
      // restart the animation.
      if(owner.binding.btnPlay.getVisibility() == 0) {
         return Unit.INSTANCE;
      } else {
         // A visible status view also blocks the reveal and leaves every control unchanged.
         if(owner.binding.statusView.getVisibility() == 0) {
            return Unit.INSTANCE;
         } else {
            boolean show = this.show;
            if(show) {
               // Passes true here, where ShowControlsContinuation and ShowHideContinuation pass
               // false.
               owner.showHorizontalProgress(true);
               owner.showSeekProgress();
            } else if(this.flag) {
               owner.showSeekBar();
            }

            VideoPlayerBinding binding = owner.binding;
            // Visibility is set before the animation starts so the change is seen; the animation
            // starts from the button's current values, such as alpha 0 and scale 2 after
            // ResetViewContinuation.
            binding.btnPlay.setVisibility(0);
            // OvershootInterpolator carries the scale briefly past 1 before it settles.
            binding.btnPlay.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(200L).setInterpolator(new OvershootInterpolator()).start();
            return Unit.INSTANCE;
         }
      }
   }
}
