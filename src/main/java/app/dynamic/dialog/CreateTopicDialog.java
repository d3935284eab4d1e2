/*
 * Centered dialog that shows a vertical RecyclerView and a continue button that opens
 * MetaTopicCreateActivity. onViewCreated looks up the title, the button and the list. It then
 * posts them, together with this dialog, to an UploadResultCallback through CoroutineHelpers. A
 * click on the continue button starts the activity from the host and then dismisses the dialog.
 */
package app.dynamic.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.main.R;
import com.obrolix.main.activity.MetaTopicCreateActivity;

import app.dialogs.BaseDialogFragment;
import app.dispatch4.UploadResultCallback;
import app.media.DensityUtils;
import androidx.fragment.app.FragmentActivity;
import helpers.CoroutineHelpers;

public class CreateTopicDialog extends BaseDialogFragment implements View.OnClickListener {
    @Override
    public final void onViewCreated() {
        this.viewCreated = true;
        TextView textView = (TextView) findViewByIdInContent(R.id.tvTitle);
        TextView textView2 = (TextView) findViewByIdInContent(R.id.btnContinue);
        textView2.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewByIdInContent(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal
        // rather than reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        // The views are handed over already looked up, so the posted callback works on this
        // dialog's own view hierarchy.
        CoroutineHelpers.post(new UploadResultCallback(this, textView, textView2, recyclerView));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_create_topic;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        if (view.getId() == R.id.btnContinue) {
            Intent intent = new Intent(context, MetaTopicCreateActivity.class);
            androidx.fragment.app.FragmentActivity fragmentHost = getActivity();
            // Starting the activity requires an attached host. A detached fragment fails loudly
            // here instead of silently skipping the navigation.
            if (fragmentHost == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            fragmentHost.startActivity(intent, null);
            // The dialog closes only after the start request is issued, so a throw above leaves it
            // open.
            dismissSafely(false, false);
        }
    }

    @Override
    public final void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 300 dp converted to pixels. -2 (WRAP_CONTENT) lets the height follow the
        // content, and gravity 17 (Gravity.CENTER) centers the window.
        attributes.width = DensityUtils.dipToPxInt(300);
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
    }
}
