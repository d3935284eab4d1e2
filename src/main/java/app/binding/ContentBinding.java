package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a blocked-user row: the root, the block/unblock button, the avatar, the name and the
 * date the block was set.
 */
public final class ContentBinding implements ViewBinding {
    public final View root;
    public final View action;
    public final View avatar;
    public final View name;
    public final View date;
    public final int kind;

    public ContentBinding(View root, View action, View avatar, View name, View date, int kind) {
        this.root = root;
        this.action = action;
        this.avatar = avatar;
        this.name = name;
        this.date = date;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
