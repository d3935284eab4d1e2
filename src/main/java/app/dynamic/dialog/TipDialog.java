/*
 * Centered, 300 dp wide dialog that shows two strings from its arguments and closes through its
 * close button. The texts are set only when an arguments bundle exists. isCancelable reports false
 * to the base class, unlike the other dialogs here, which return true.
 */
package app.dynamic.dialog;

import android.os.BaseBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrolix.main.R;

import app.dialogs.BaseDialogFragment;
import app.media.DensityUtils;

public class TipDialog extends BaseDialogFragment implements View.OnClickListener {
    @Override
    public final void onViewCreated() {
        this.viewCreated = true;
        TextView textView = (TextView) findViewByIdInContent(R.id.tvTitle);
        TextView textView2 = (TextView) findViewByIdInContent(R.id.tvTip);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null for a missing key, and setText(null) leaves the TextView
            // empty.
            textView.setText(bundle.getString("tip"));
            textView2.setText(bundle.getString("uid"));
        }
        findViewByIdInContent(R.id.btnClose).setOnClickListener(this);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_tips;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseDialogFull;
    }

    @Override
    public final void onClick(View view) {
        // btnClose is the only view wired to this listener, so any click received dismisses
        // without checking the view id.
        dismissSafely(false, false);
    }

    @Override
    public final void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dipToPxInt(300);
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
    }
}
