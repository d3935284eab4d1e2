package content;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of a message row with a quoted message: avatar, name, bubble and the quote section. */
public final class ContentBinding implements ViewBinding {
    public final View root;
    public final View avatarView;
    public final View nameView;
    public final View bubbleView;
    public final ViewBinding quoteBinding;

    public ContentBinding(View root, View avatarView, View nameView, View bubbleView, ViewBinding quoteBinding) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.bubbleView = bubbleView;
        this.quoteBinding = quoteBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
