/*
 * Login prompt dialog shown as a full-width sheet at the bottom of the screen. It can always be
 * cancelled, and onStart wires three buttons to LoginDialogClickListener types 0, 1 and 2.
 */
package app.dialogs;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obrolix.common.bean.UserBean;

public class LoginDialogFragment extends BaseDialogFragment {
   /**
    * Cleared by the login and register click paths before they start their activity.
    */
   public Object user;

   @Override
   public final boolean isCancelable() {
      return true;
   }

   @Override
   public final int getThemeResId() {
      return 2132017441;
   }

   @Override
   public final int getLayoutResId() {
      return 2131558547;
   }

   /**
    * Width -1 is MATCH_PARENT, height -2 is WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so the
    * dialog spans the width and sits at the bottom.
    */
   @Override
   public final void configureWindow(Window window) {
      window.setWindowAnimations(2132018340);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = -1;
      attributes.height = -2;
      attributes.gravity = 80;
      window.setAttributes(attributes);
   }

   @Override
   public final void onStart() {
      // DialogFragment.onStart shows the dialog before the buttons are wired.
      super.onStart();
      // The buttons are looked up in contentView, which onCreateDialog has set by now. A missing
      // id would return null and fail on setOnClickListener.
      View button = this.findViewByIdInContent(2131362125);
      button.setOnClickListener(new LoginDialogClickListener(this, 0));
      button = this.findViewByIdInContent(2131362126);
      button.setOnClickListener(new LoginDialogClickListener(this, 1));
      button = this.findViewByIdInContent(2131363159);
      button.setOnClickListener(new LoginDialogClickListener(this, 2));
   }
}
