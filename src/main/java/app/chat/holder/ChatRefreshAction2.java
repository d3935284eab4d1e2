/*
 * Wraps a TextBubbleHolder as a no-argument Kotlin function that resets the holder's recyclerView
 * when invoked.
 */
package app.chat.holder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChatRefreshAction2 implements Function0 {
   public final int type;
   public final TextBubbleHolder holder;

   public ChatRefreshAction2(TextBubbleHolder holder, int type) {
      this.type = type;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      // Whatever the type value is, including 0, the call resets the recyclerView and returns
      // Unit.
      switch(this.type) {
      case 0:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      default:
         this.holder.recyclerView.reset();
         return Unit.INSTANCE;
      }
   }
}
