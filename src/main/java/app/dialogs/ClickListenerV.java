/*
 * Click listener for CommentSheetDialog that dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

import app.media.AppUtils;

public final class ClickListenerV implements View.OnClickListener {
   public final int type;
   public final CommentSheetDialog dialog;

   public ClickListenerV(CommentSheetDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Type 0 dismisses only when AppUtils.canClick() allows it. Any other type dismisses with no
      // check.
      if (this.type != 0) {
         this.dialog.dismiss();
      } else {
         if (AppUtils.canClick()) {
            this.dialog.dismiss();
         }
      }

   }
}
