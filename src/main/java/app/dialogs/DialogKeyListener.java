/*
 * Forwards key events from the dialog to its BaseDialogFragment, so only the back key's release
 * can close it.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
   public final BaseDialogFragment fragment;

   public DialogKeyListener(BaseDialogFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * A true from handleBackKey() consumes the event. Every other key or action returns false and
    * is left to the dialog.
    */
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      BaseDialogFragment fragment = this.fragment;
      // back key released
      return keyCode == 4 && event.getAction() == 1 ? fragment.handleBackKey() : false;
   }
}
