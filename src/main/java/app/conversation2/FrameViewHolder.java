/*
 * View holder over a FrameBinding; its root field must hold a FrameLayout, as the constructor
 * casts it.
 */
package app.conversation2;

import android.widget.FrameLayout;

import binding.FrameBinding;
import list.BaseViewHolder;

public final class FrameViewHolder extends BaseViewHolder {
    public final FrameBinding binding;

    public FrameViewHolder(FrameBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
