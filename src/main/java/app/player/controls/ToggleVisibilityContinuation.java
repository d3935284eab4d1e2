/*
 * Coroutine body that shows or hides the player's bottom controls. Showing calls showSeekBar and
 * passes the bottom bar, the secondary bar and, when hasExtra is set, the extra view to
 * ViewAnimator.show. Hiding sets the bottom bar and, with hasExtra, the extra view to GONE
 * directly and hides the progress area. It never suspends.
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

import anim.ViewAnimator;

public final class ToggleVisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final PlayerLayoutController owner;
   public final boolean hasExtra;

   public ToggleVisibilityContinuation(boolean show, PlayerLayoutController owner, boolean hasExtra, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.owner = owner;
      this.hasExtra = hasExtra;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ToggleVisibilityContinuation(this.show, this.owner, this.hasExtra, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A fresh copy from create runs with Unit; since invokeSuspend always returns Unit, invoke
      // can return Unit as well.
      ToggleVisibilityContinuation task = (ToggleVisibilityContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in on resume is rethrown before any view changes.
      ResultKt.throwOnFailure(result);
      PlayerLayoutController owner = this.owner;
      boolean show = this.show;
      boolean hasExtra = this.hasExtra;
      VideoPlayerBinding binding = owner.binding;
      if(show) {
         owner.showSeekBar();
         ViewAnimator.show(binding.bottomBar);
         ViewAnimator.show(binding.secondaryBar);
         // hasExtra gates the extra view in both branches, so a layout without it is never
         // touched.
         if(hasExtra) {
            ViewAnimator.show(binding.extraView);
         }
      } else {
         // Hiding skips the animator and takes the views out of layout at once with View.GONE (8).
         binding.bottomBar.setVisibility(8);
         owner.hideProgressArea();
         if(hasExtra) {
            binding.extraView.setVisibility(8);
         }
      }

      return Unit.INSTANCE;
   }
}
