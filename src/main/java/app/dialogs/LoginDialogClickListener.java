/*
 * Handles the three buttons of LoginDialogFragment. Type 0 opens the login activity, type 1 opens
 * the register activity, and any other type only dismisses the fragment. Each path first needs
 * AppUtils.canClick() to return true.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.account.AccountManager;
import app.media.AppUtils;

public final class LoginDialogClickListener implements View.OnClickListener {
   public final int type;
   public final LoginDialogFragment fragment;

   public LoginDialogClickListener(LoginDialogFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      LoginDialogFragment fragment = this.fragment;
      switch(type) {
      case 0: {
         // Closes the dialog with dismissAllowingStateLoss, so it also works after the host has
         // saved its state. It then clears the fragment's user before leaving.
         if (AppUtils.canClick()) {
            fragment.dismissAllowingStateLoss();
            if (fragment.user != null) {
               fragment.user = null;
            }
            // Uses the context captured in onCreateDialog, which stays set after the dismiss
            // above.
            Context context = fragment.context;
            Intent intent = new Intent();
            // The target is given as a package name from AccountManager plus a full class name, so
            // that activity must exist in that package or startActivity throws.
            intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.UserLoginActivity");
            context.startActivity(intent);
         }
         return;
      }
      case 1: {
         if (AppUtils.canClick()) {
            fragment.dismissAllowingStateLoss();
            if (fragment.user != null) {
               fragment.user = null;
            }
            Context context = fragment.context;
            Intent intent = new Intent();
            // Same as the login path, but it launches the activity class named in this string.
            intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.UserRegisterActivity");
            context.startActivity(intent);
         }
         return;
      }
      // Any other type uses plain dismiss(), not dismissAllowingStateLoss.
      default:
         if (AppUtils.canClick()) {
            fragment.dismiss();
         }
         return;
      }
   }
}
