/*
 * Inflates the post banner layout and holds its root, the Banner and the view above it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obrolix.main.R;
import com.youth.banner.Banner;

/** Binding of item_post_banner: the banner of the post feed and the view over it. */
public final class PostBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final Banner banner;
    public final View container;

    public PostBannerBinding(FrameLayout root, Banner banner, View container) {
        this.root = root;
        this.banner = banner;
        this.container = container;
    }

    public static PostBannerBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static PostBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_banner, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Both children come from findViewById with no presence check, so a missing id leaves that
        // field null. The root must be a FrameLayout or the cast throws.
        return new PostBannerBinding((FrameLayout) root, (Banner) root.findViewById(2131361927), root.findViewById(2131361928));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
