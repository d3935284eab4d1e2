/*
 * A bottom sheet from layout sheet_action, stretched to full width at the bottom of the window,
 * with a confirm and a cancel button. Both callbacks are public fields read at click time. The
 * binding is created from contentView in onStart, so it is null before the sheet starts.
 */
package app.dialogs;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.dialogs.binding.ActionSheetBinding;
import com.garrevex.phonelive.R;
import kotlin.jvm.functions.Function0;

/**
 * Bottom action sheet asking to block a user: its confirm button runs actionCallback (which
 * closes the sheet when done), the cancel button runs cancelCallback if set and closes it.
 */
public class ActionSheetDialog extends BaseDialogFragment {
   public Function0<?> actionCallback;
   public Function0<?> cancelCallback;
   public ActionSheetBinding binding;

   @Override
   public int getLayoutResId() {
      return R.layout.sheet_action;
   }

   @Override
   public int getThemeResId() {
      return R.style.BottomSheetDialogStyle;
   }

   @Override
   public boolean isCancelable() {
      return true;
   }

   @Override
   public void configureWindow(Window window) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      attributes.gravity = Gravity.BOTTOM;
      window.setAttributes(attributes);
   }

   @Override
   public void onStart() {
      super.onStart();
      binding = ActionSheetBinding.bind(contentView);
      binding.confirm.setOnClickListener(view -> {
         // When actionCallback is set, confirm leaves the sheet open, so the callback must close
         // it itself. Only without a callback does confirm simply close the sheet.
         Function0<?> action = actionCallback;
         if (action != null) {
            action.invoke();
         } else {
            dismiss();
         }
      });
      binding.cancel.setOnClickListener(view -> {
         // The sheet is dismissed first and cancelCallback runs afterwards.
         dismiss();
         Function0<?> cancel = cancelCallback;
         if (cancel != null) {
            cancel.invoke();
         }
      });
   }
}
