/*
 * Wraps a ReceivedMessageViewHolder as a no-argument Kotlin function that resets the holder's
 * recyclerView and returns Unit.
 */
package app.chat.holder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChatRefreshAction implements Function0 {
   public final int type;
   public final ReceivedMessageViewHolder holder;

   public ChatRefreshAction(ReceivedMessageViewHolder holder, int type) {
      this.type = type;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      // Types 0, 1 and any other value all call reset() and return Unit, so the stored type does
      // not change the outcome.
      switch(this.type) {
      case 0:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      case 1:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      default:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      }
   }
}
