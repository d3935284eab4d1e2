/*
 * A view binding that holds a root CommonRefreshView and a second one, exposing each of them under
 * two field names. getRoot returns the root view.
 */
package app.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

public final class RefreshViewHolder implements ViewBinding {
    public final int bindingType;
    public final CommonRefreshView rootView;
    public final CommonRefreshView refreshView;
    /** The root and the list again, under the names the share grid reads. */
    public final CommonRefreshView primaryView;
    /**
     * secondaryView is the same object as refreshView.
     */
    public final CommonRefreshView secondaryView;

    public RefreshViewHolder(CommonRefreshView rootView, CommonRefreshView refreshView, int bindingType) {
        this.bindingType = bindingType;
        this.rootView = rootView;
        this.refreshView = refreshView;
        this.primaryView = rootView;
        this.secondaryView = refreshView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so bindingType does not change the root; the value is
        // only stored.
        switch (bindingType) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
