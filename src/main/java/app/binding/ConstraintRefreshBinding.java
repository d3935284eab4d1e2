package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

/**
 * Binding of a ConstraintLayout root and one refresh view.
 */
public final class ConstraintRefreshBinding implements ViewBinding {
    public final int variant;
    public final CommonRefreshView refreshView;
    public final ConstraintLayout layout;

    public ConstraintRefreshBinding(ConstraintLayout layout, CommonRefreshView refreshView, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.refreshView = refreshView;
    }

    @Override
    public View getRoot() {
        // Both branches return the layout, so the root is the same for every variant.
        switch (this.variant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
