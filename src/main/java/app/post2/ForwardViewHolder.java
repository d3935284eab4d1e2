/*
 * Wraps a q_2 binding as a list row. Its b field, cast to ConstraintLayout, becomes the item view,
 * and the binding is kept for binding code.
 */
package app.post2;

import list.BaseViewHolder;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ForwardViewHolder extends BaseViewHolder {

    public final com.google.firebase.messaging.q_2 binding;

    public ForwardViewHolder(com.google.firebase.messaging.q_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
