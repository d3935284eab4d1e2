/*
 * Wraps a ViewTreeHolder as a list row. Its root, cast to ConstraintLayout, becomes the item view,
 * and the binding is kept for binding code.
 */
package app.post2;

import list.BaseViewHolder;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewTreeHolder;

public final class ShareViewHolder extends BaseViewHolder {

    public final ViewTreeHolder binding;

    public ShareViewHolder(ViewTreeHolder binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
