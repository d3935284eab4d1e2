package app.post2;

import list.BaseViewHolder;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ContentBinding;
import app.popup.CallbackAdapter;

/**
 * Root of the binding must be a ConstraintLayout or the cast in the constructor fails.
 */
public final class BindingViewHolder extends BaseViewHolder {

    public final CallbackAdapter presenter;
    public final ContentBinding binding;

    public BindingViewHolder(ContentBinding binding, CallbackAdapter presenter) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.presenter = presenter;
    }

    /** A tap on a blocked user's row: the presenter asks whether to unblock them. */
    public void onBlockUserClick(com.obrolix.common.bean.BlockUserBean user) {
        presenter.invoke(user);
    }
}
