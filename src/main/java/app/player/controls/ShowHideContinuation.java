/*
 * Coroutine body that chooses among three control layouts from its flags. show with instant shows
 * the horizontal controls, and show without instant shows horizontal progress and then the seek
 * progress. Without show, hide leads to showSeekBar, and with neither flag nothing changes. It
 * never suspends, and invoke runs a fresh copy with Unit.
 */
package app.player.controls;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowHideContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean show;
   public final boolean instant;
   public final PlayerLayoutController owner;
   /**
    * Read only when show is false; true then leads to showSeekBar.
    */
   public final boolean hide;

   public ShowHideContinuation(boolean show, boolean instant, PlayerLayoutController owner, boolean hide, Continuation continuation) {
      super(2, continuation);
      this.show = show;
      this.instant = instant;
      this.owner = owner;
      this.hide = hide;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShowHideContinuation(this.show, this.instant, this.owner, this.hide, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A new instance per call keeps each launch independent; Unit is returned because
      // invokeSuspend never suspends.
      ShowHideContinuation task = (ShowHideContinuation) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in on resume is rethrown before any control changes.
      ResultKt.throwOnFailure(result);
      boolean show = this.show;
      PlayerLayoutController owner = this.owner;
      if(show) {
         if(this.instant) {
            owner.showHorizontalControls();
         } else {
            owner.showHorizontalProgress(false);
            owner.showSeekProgress();
         }
      } else if(this.hide) {
         owner.showSeekBar();
      }

      return Unit.INSTANCE;
   }
}
