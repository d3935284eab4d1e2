package ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of a row with an avatar and a name (a chat's head card, a list item). */
public final class ButtonItemBinding implements ViewBinding {
    public final View root;
    public final View avatarView;
    public final View nameText;

    public ButtonItemBinding(View root, View avatarView, View nameText) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

    /** Positional form with the binding's tag (kind 25: a button of the chat message popup). */
    public ButtonItemBinding(View root, View avatarView, View nameText, int kind) {
        this(root, avatarView, nameText);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
