/*
 * Wraps a SentMessageViewHolder as a no-argument Kotlin function that acts on the holder's
 * recyclerView according to the stored type.
 */
package app.chat.holder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChatSwipeAction implements Function0 {
   public final int type;
   public final SentMessageViewHolder holder;

   public ChatSwipeAction(SentMessageViewHolder holder, int type) {
      this.type = type;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      // Type 1 unfreezes swiping through setSwipeFrozen(false) and does not reset. Type 0 and
      // every other value call reset().
      switch(this.type) {
      case 0:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      case 1:
         this.holder.recyclerView.setSwipeFrozen(false);
         return Unit.INSTANCE;
      default:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      }
   }
}
