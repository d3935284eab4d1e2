/*
 * When the dialog appears, checks that the owning fragment is still attached to an activity, then
 * calls its onDialogShown() hook.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.choosevideo.AbsActivity;
import androidx.fragment.app.FragmentActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final BaseDialogFragment fragment;

   public DialogShowListener(BaseDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      BaseDialogFragment fragment = this.fragment;
      // requireActivity() throws if the fragment is detached, in which case onDialogShown() is not
      // reached.
      FragmentActivity activity = fragment.requireActivity();
      if (activity instanceof AbsActivity) {
         AbsActivity absActivity = (AbsActivity)activity;
      }
      fragment.onDialogShown();
   }
}
