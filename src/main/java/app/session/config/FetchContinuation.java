package app.session.config;

import continuations.ContinuationImpl;

/**
 * Holds the resume state for ItemLongClickAction.fetch. On resume it records the result, sets
 * label's top bit, and calls fetch again with itself.
 */
public final class FetchContinuation extends ContinuationImpl {
   public int label;
   /**
    * Spare slot for an ItemLongClickAction. None of this class's own methods read or write it.
    */
   public ItemLongClickAction savedAction;
   public Object result;
   public final ItemLongClickAction owner;

   public FetchContinuation(ItemLongClickAction owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
