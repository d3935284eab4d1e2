/*
 * Holds the resume state for ViewTreeHolder.process. Resuming stores the result, marks label, and
 * calls process again with this continuation and two null arguments.
 */
package app.session.config;

import continuations.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ViewTreeHolder owner;

   public ActionContinuation(ViewTreeHolder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets the highest bit of label and keeps its lower bits as they
      // were.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, null, this);
   }
}
