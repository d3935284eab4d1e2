/*
 * Click listener for DismissibleSheetDialog. Types 0 and 1 both dismiss, while any other type runs
 * the dialog's actionCallback. Nothing happens unless AppUtils.canClick() returns true.
 */
package app.dialogs;

import android.view.View;

import app.media.AppUtils;
import kotlin.jvm.functions.Function0;

public final class InputDialogClickListener implements View.OnClickListener {
   public final int type;
   public final DismissibleSheetDialog dialog;

   public InputDialogClickListener(DismissibleSheetDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         if (AppUtils.canClick()) {
            this.dialog.dismiss();
         }
         return;
      case 1:
         if (AppUtils.canClick()) {
            this.dialog.dismiss();
         }
         return;
      // A null actionCallback is skipped, so such a click has no effect and the dialog stays open.
      default:
         if (AppUtils.canClick()) {
            Function0 action = this.dialog.actionCallback;
            if (action != null) {
               action.invoke();
            }
         }
         return;
      }
   }
}
