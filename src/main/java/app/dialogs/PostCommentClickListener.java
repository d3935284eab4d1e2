/*
 * Sends clicks on the comment input's parts to the matching callbacks on ViewPostCommentInput:
 * type 0 input, 1 emoji, 2 image, and any other value send.
 */
package app.dialogs;

import android.view.View;

import app.media.AppUtils;
import com.obrolix.common.dialog.ViewPostCommentInput;
import kotlin.jvm.functions.Function0;

public final class PostCommentClickListener implements View.OnClickListener {
   public final int type;
   public final ViewPostCommentInput input;

   public PostCommentClickListener(ViewPostCommentInput input, int type) {
      this.type = type;
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      ViewPostCommentInput input = this.input;
      // Every branch first needs AppUtils.canClick() to return true, and it skips the call when
      // its callback is null, so an unset callback makes the click do nothing.
      switch(this.type) {
      case 0: {
         if (AppUtils.canClick()) {
            Function0 action = input.onInputClick;
            if (action != null) {
               action.invoke();
            }
         }
         return;
      }
      case 1: {
         if (AppUtils.canClick()) {
            Function0 action = input.onEmojiClick;
            if (action != null) {
               action.invoke();
            }
         }
         return;
      }
      case 2: {
         if (AppUtils.canClick()) {
            Function0 action = input.onImageClick;
            if (action != null) {
               action.invoke();
            }
         }
         return;
      }
      // Any type above 2, or a negative one, lands here and fires onSendClick.
      default: {
         if (AppUtils.canClick()) {
            Function0 action = input.onSendClick;
            if (action != null) {
               action.invoke();
            }
         }
         return;
      }
      }
   }
}
