package app.dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialogs.binding.DismissibleSheetBinding;
import com.garrevex.phonelive.R;
import kotlin.jvm.functions.Function0;

/**
 * Bottom sheet for a user already blocked: its action button runs actionCallback, the list button
 * runs cancelCallback (which opens the block list and closes the sheet), the close button only
 * closes it.
 */
public class DismissibleSheetDialog extends BaseDialogFragment {
   public Function0<?> actionCallback;
   public Function0<?> cancelCallback;
   public DismissibleSheetBinding binding;

   @Override
   public int getLayoutResId() {
      return R.layout.sheet_dismissible;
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
      binding = DismissibleSheetBinding.bind(contentView);
      binding.close.setOnClickListener(new InputDialogClickListener(this, 0));
      binding.action.setOnClickListener(new InputDialogClickListener(this, 2));
      binding.list.setOnClickListener(view -> {
         Function0<?> cancel = cancelCallback;
         if (cancel != null) {
            cancel.invoke();
         }
      });
   }
}
