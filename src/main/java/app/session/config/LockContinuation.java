package app.session.config;

import kotlinx.coroutines.sync.Mutex;

import continuations.ContinuationImpl;

/**
 * Holds the resume state for SessionConfigFetcher.fetchRemoteConfig, with slots for a captured
 * value and a Mutex. Resuming stores the result, sets label's highest bit, and calls
 * fetchRemoteConfig again with this continuation.
 */
public final class LockContinuation extends ContinuationImpl {
   public int label;
   public Object capturedValue;
   public Mutex mutex;
   public Object result;
   public final SessionConfigFetcher fetcher;

   public LockContinuation(SessionConfigFetcher fetcher, ContinuationImpl completion) {
      super(completion);
      this.fetcher = fetcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE keeps label's lower bits and only sets its sign bit.
      this.label |= Integer.MIN_VALUE;
      return this.fetcher.fetchRemoteConfig(this);
   }
}
