/*
 * Builds one of two objects for BlockUserListActivity, chosen by action. Action 0 inflates the
 * refresh layout and wraps it in a FrameRefreshBinding, and any other value creates the
 * BlockUserAdapter. As a Function0, it does the work only when invoke() is called, so the caller
 * decides when each object is made.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;
import com.obrolix.main.activity.BlockUserListActivity;

import app.binding.FrameRefreshBinding;
import app.popup.CallbackAdapter;
import app.post2.BlockUserAdapter;
import views.ViewBinder;
import kotlin.jvm.functions.Function0;

public final class BlockUserListFactory implements Function0 {
    public final int action;

    public final BlockUserListActivity activity;

    public BlockUserListFactory(BlockUserListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = BlockUserListActivity.DEFAULT_VALUE;
                // Inflated without a parent, so the root view itself is the FrameLayout handed to
                // the binding.
                View rootView = activity.getLayoutInflater().inflate(2131558434, null, false);
                CommonRefreshView refreshView = (CommonRefreshView) ViewBinder.findChildView(rootView, R.id.refreshView);
                // Fails at once with the resource name when the layout has no refreshView child,
                // rather than returning a binding that holds a null view.
                if (refreshView == null) {
                    String resourceName = rootView.getResources().getResourceName(R.id.refreshView);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return new FrameRefreshBinding((FrameLayout) rootView, refreshView);
            default:
                defaultValue = BlockUserListActivity.DEFAULT_VALUE;
                // The adapter gets a CallbackAdapter in mode 3 that holds the same activity.
                return new BlockUserAdapter(activity, new CallbackAdapter(3, activity));
        }
    }

}
