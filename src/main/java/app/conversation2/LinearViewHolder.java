/*
 * View holder over a ButtonItemBinding whose root must be a LinearLayoutCompat, as the constructor
 * casts it; the binding stays reachable afterwards.
 */
package app.conversation2;

import androidx.appcompat.widget.LinearLayoutCompat;

import list.BaseViewHolder;
import ui.ButtonItemBinding;

public final class LinearViewHolder extends BaseViewHolder {
    public final ButtonItemBinding binding;

    public LinearViewHolder(ButtonItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
