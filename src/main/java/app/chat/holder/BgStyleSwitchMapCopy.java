/*
 * Fills two int tables once, at class load, keyed by enum ordinal. BgStyle maps Single, Head, Body
 * and Tail to 1 through 4, and ChatMsgStatus maps SENDING, FAILED and SUCCEED to 1 through 3, for
 * use as switch case numbers.
 */
package app.chat.holder;

import com.garrevex.phonelive.bean.BgStyle;
import com.garrevex.phonelive.bean.ChatMsgStatus;

public abstract class BgStyleSwitchMapCopy {
   public static final int[] $SwitchMap$com$garrevex$phonelive$bean$BgStyle;
   public static final int[] $SwitchMap$com$garrevex$phonelive$bean$ChatMsgStatus;

   static {
      // Unlisted constants keep 0, because the array is sized to BgStyle.values().length and never
      // filled beyond the four stores.
      int[] styleMap = new int[BgStyle.values().length];
      // A NoSuchFieldError on any single constant only skips that entry. For example, if Body has
      // ordinal 2, styleMap[2] is 3.
      try {
         styleMap[BgStyle.Single.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         styleMap[BgStyle.Head.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         styleMap[BgStyle.Body.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         styleMap[BgStyle.Tail.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$garrevex$phonelive$bean$BgStyle = styleMap;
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
