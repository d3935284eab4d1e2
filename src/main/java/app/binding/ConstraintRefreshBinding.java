/*
 * Holds a ConstraintLayout root and the CommonRefreshView inside it. inflate builds both from a
 * layout resource, and getRoot hands the root back to ViewBinding callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrolix.common.custom.CommonRefreshView;

public final class ConstraintRefreshBinding implements ViewBinding {
    public final int variant;
    public final CommonRefreshView refreshView;
    public final ConstraintLayout layout;

    public ConstraintRefreshBinding(ConstraintLayout layout, CommonRefreshView refreshView, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.refreshView = refreshView;
    }

    /** Inflates the plain refresh-list screen (lib_constraint_refresh). */
    public static ConstraintRefreshBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its layout_ attributes produce no
        // LayoutParams; the caller adds it.
        View root = inflater.inflate(com.garrevex.phonelive.R.layout.lib_constraint_refresh, null, false);
        // findViewById is not checked, so refreshView is null when the layout lacks that id; the
        // cast throws if the root isn't a ConstraintLayout.
        return new ConstraintRefreshBinding((ConstraintLayout) root,
                root.findViewById(com.garrevex.phonelive.R.id.refreshView), 0);
    }

    @Override
    public View getRoot() {
        // Both branches return layout, so variant (0 from inflate) never changes the root.
        switch (this.variant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
