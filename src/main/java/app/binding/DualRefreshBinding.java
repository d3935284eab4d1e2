/*
 * Pairs two CommonRefreshView references built by the caller; the first one serves as the root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

public final class DualRefreshBinding implements ViewBinding {
    public final CommonRefreshView primaryView;
    public final CommonRefreshView secondaryView;

    public DualRefreshBinding( CommonRefreshView smartRefreshLayout, CommonRefreshView smartRefreshLayout2) {
        this.primaryView = smartRefreshLayout;
        this.secondaryView = smartRefreshLayout2;
    }

    @Override
    public View getRoot() {
        // Only primaryView counts as root; secondaryView is never returned here.
        return this.primaryView;
    }
}
