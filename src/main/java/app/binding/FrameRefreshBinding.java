/*
 * Holds a FrameLayout root and a CommonRefreshView, both passed in by the caller; getRoot returns
 * the frame, not the refresh view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

public final class FrameRefreshBinding implements ViewBinding {
    public final CommonRefreshView refreshView;
    public final FrameLayout root;

    public FrameRefreshBinding(FrameLayout frameLayout, CommonRefreshView smartRefreshLayout) {
        this.root = frameLayout;
        this.refreshView = smartRefreshLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
