/*
 * Base for dialog fragments that build their own Dialog. onCreateDialog picks either a custom view
 * or an inflated layout, applies the theme, the cancel rules and the window settings, and attaches
 * key and show listeners. Subclasses supply the layout, theme, cancelability and window settings
 * through abstract methods, and they can take part through onPrepareView, createCustomView,
 * onViewCreated and onDialogShown. contentView is set before onViewCreated runs, so views can be
 * looked up from that point on.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import app.choosevideo.AbsActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialogFragment extends DialogFragment {
   /**
    * Set in onCreateDialog. The dialog is built with it, and subclasses read it later, for example
    * to start activities.
    */
   public Context context;
   /**
    * Null until onCreateDialog runs. findViewByIdInContent returns null while it is unset.
    */
   public View contentView;
   /**
    * Optional extra listener, called after the host activity has been notified in onDismiss.
    */
   public DialogInterface.OnDismissListener dismissListener;

   public abstract int getLayoutResId();

   public abstract void configureWindow(Window window);

   public abstract int getThemeResId();

   /**
    * Used for both setCancelable and setCanceledOnTouchOutside, so a dialog that can be cancelled
    * with back also closes on an outside touch.
    */
   public abstract boolean isCancelable();

   /**
    * The superclass runs first, then an AbsActivity host gets onDialogDismissed(), then
    * dismissListener if one is set.
    */
   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // requireActivity() throws IllegalStateException if the fragment is no longer attached when
      // the dismiss arrives.
      FragmentActivity activity = this.requireActivity();
      if (activity instanceof AbsActivity) {
         ((AbsActivity)activity).onDialogDismissed();
      }

      DialogInterface.OnDismissListener extraListener = this.dismissListener;
      if (extraListener != null) {
         extraListener.onDismiss(dialog);
      }

   }

   public void onDialogShown() {
   }

   /** Set by subclasses once onViewCreated() has wired their views. */
   public boolean viewCreated;

   /** Runs once the dialog's content view is set; subclasses find and wire their views here. */
   public void onViewCreated() {
   }

   /** Closes the dialog, allowing state loss when asked (DialogFragment's public forms). */
   public void dismissSafely(boolean allowStateLoss, boolean fromOnDismiss) {
      if (allowStateLoss) {
         this.dismissAllowingStateLoss();
      } else {
         this.dismiss();
      }
   }

   public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
      this.dismissSafely(allowStateLoss, fromOnDismiss);
   }

   /**
    * Called by DialogKeyListener on back-key release. It dismisses and returns true, which
    * consumes the key event.
    */
   public boolean handleBackKey() {
      this.dismiss();
      return true;
   }

   @Override
   public void onDestroy() {
      // Fragment.onDestroy only sets the framework's super-called flag.
      super.onDestroy();
   }

   public void onPrepareView() {
   }

   /**
    * True only for ActionSheetDialog instances and their subclasses. These get their view from
    * createCustomView() instead of inflating getLayoutResId().
    */
   public boolean usesInflatedLayout() {
      return this instanceof ActionSheetDialog;
   }

   /**
    * The default returns null, so a subclass that takes the custom-view path supplies its view by
    * overriding this.
    */
   public View createCustomView() {
      return null;
   }

   /**
    * Looks up the id only inside contentView. It returns null before onCreateDialog has set
    * contentView, and when the id is not found.
    */
   public final View findViewByIdInContent(int id) {
      View view = this.contentView;
      View found = view != null ? view.findViewById(id) : null;
      return found;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      this.context = (Context)new WeakReference<>(this.getContext()).get();
      // onPrepareView() always runs before createCustomView() on the custom path, so the subclass
      // can set up state the view needs.
      if (this.usesInflatedLayout()) {
         this.onPrepareView();
         this.contentView = this.createCustomView();
      } else {
         // Inflated with a null parent, so the root view's layout parameters are not resolved
         // against a container.
         this.contentView = this.getLayoutInflater().inflate(this.getLayoutResId(), null);
      }

      Dialog dialog = new Dialog(this.context, this.getThemeResId());
      dialog.setOnKeyListener(new DialogKeyListener(this));
      dialog.setContentView(this.contentView);
      // Runs after setContentView and after contentView is assigned, so subclasses can look up
      // their views in it.
      this.onViewCreated();
      dialog.setCancelable(this.isCancelable());
      dialog.setCanceledOnTouchOutside(this.isCancelable());
      dialog.setOnShowListener(new DialogShowListener(this));
      // Window settings come last, once the content view and the listeners are in place.
      this.configureWindow(dialog.getWindow());
      return dialog;
   }
}
