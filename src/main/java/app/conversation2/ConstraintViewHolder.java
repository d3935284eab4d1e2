/*
 * View holder over a TaggedHandler binding; its root must be a ConstraintLayout, since the
 * constructor casts it to one.
 */
package app.conversation2;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.TaggedHandler;
import list.BaseViewHolder;

public final class ConstraintViewHolder extends BaseViewHolder {
    public final TaggedHandler binding;

    public ConstraintViewHolder(TaggedHandler binding) {
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
    }
}
