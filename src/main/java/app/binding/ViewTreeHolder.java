package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of a shared-post row (ShareViewHolder): its ConstraintLayout root. */
public final class ViewTreeHolder implements ViewBinding {
    public final ConstraintLayout root;
    /** The root, as the row's tap takes the context from it. */
    public final ConstraintLayout rootLayout;

    public ViewTreeHolder(ConstraintLayout root) {
        this.root = root;
        this.rootLayout = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
