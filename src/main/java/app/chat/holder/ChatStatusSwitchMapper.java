/*
 * Maps ChatMsgStatus ordinals to switch case numbers once at class load: SENDING 1, FAILED 2,
 * SUCCEED 3.
 */
package app.chat.holder;

import com.garrevex.phonelive.bean.ChatMsgStatus;

public abstract class ChatStatusSwitchMapper {
   public static final int[] $SwitchMap$com$garrevex$phonelive$bean$ChatMsgStatus;

   static {
      // Each store is guarded on its own, so a missing constant leaves only its slot at 0. For
      // example, if FAILED has ordinal 1, statusMap[1] is 2.
      int[] statusMap = new int[ChatMsgStatus.values().length];
      try {
         statusMap[ChatMsgStatus.SENDING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         statusMap[ChatMsgStatus.FAILED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         statusMap[ChatMsgStatus.SUCCEED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$garrevex$phonelive$bean$ChatMsgStatus = statusMap;
   }
}
