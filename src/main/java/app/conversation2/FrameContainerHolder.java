/*
 * View holder over a TaggedHandler binding whose root must be a FrameLayout, as the constructor
 * casts it.
 */
package app.conversation2;

import android.widget.FrameLayout;

import app.adapters.TaggedHandler;
import list.BaseViewHolder;

public final class FrameContainerHolder extends BaseViewHolder {
    public final TaggedHandler binding;

    public FrameContainerHolder(TaggedHandler binding) {
        super((FrameLayout) binding.getRoot());
        this.binding = binding;
    }
}
