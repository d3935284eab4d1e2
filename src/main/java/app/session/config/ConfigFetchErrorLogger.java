/*
 * Kotlin suspend lambda that logs a failed remote-config fetch at error level, with the tag
 * SessionConfigFetcher and the given message.
 */
package app.session.config;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ConfigFetchErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object message;

   public ConfigFetchErrorLogger(int arity, Continuation completion) {
      super(arity, completion);
   }

   /**
    * Builds a fresh instance holding p1 as the message and runs its body at once with Unit.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      ((ConfigFetchErrorLogger)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The arity 2 matches the two-argument invoke. The first argument becomes the message to
      // log.
      ConfigFetchErrorLogger logger = new ConfigFetchErrorLogger(2, completion);
      logger.message = value;
      return logger;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The message must be a String. Any other type fails this cast before the log call is
      // reached.
      String message = (String)this.message;
      Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + message);
      return Unit.INSTANCE;
   }
}
