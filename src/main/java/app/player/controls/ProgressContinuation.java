/*
 * Coroutine body that pushes playback progress into the player layout without suspending. With
 * show set, it hides the progress area, then fills the full progress bar and the position and
 * duration texts. Otherwise it only updates the mini progress bar. create copies all five captured
 * values into a new instance, and invoke runs that copy at once with Unit.
 */
package app.player.controls;

import kotlin.coroutines.Continuation;

import databinding.VideoPlayerBinding;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.media.TextUtil;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProgressContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final PlayerLayoutController owner;
   public final float progress;
   public final long position;
   public final long duration;

   public ProgressContinuation(boolean show, PlayerLayoutController owner, float progress, long position, long duration, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.owner = owner;
      this.progress = progress;
      this.position = position;
      this.duration = duration;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ProgressContinuation(this.show, this.owner, this.progress, this.position, this.duration, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each launch works on its own copy from create; invokeSuspend never returns the suspended
      // marker, so returning Unit here matches its result.
      ProgressContinuation task = (ProgressContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      PlayerLayoutController owner = this.owner;
      boolean show = this.show;
      float progress = this.progress;
      VideoPlayerBinding binding = owner.binding;
      if(show) {
         // hideProgressArea runs first, then the full bar and both texts are written.
         owner.hideProgressArea();
         // Math.rint rounds half to even, so 42.5 becomes 42 and 43.5 becomes 44; the cast to int
         // then drops the zero fraction.
         binding.fullProgressBar.setProgress((int) (float) Math.rint(progress));
         // position and duration are formatted only in this branch; the mini branch ignores them.
         binding.positionText.setText(TextUtil.formatDuration(this.position));
         binding.durationText.setText(TextUtil.formatDuration(this.duration));
      } else {
         binding.miniProgressBar.setProgress((int) (float) Math.rint(progress));
      }

      return Unit.INSTANCE;
   }
}
