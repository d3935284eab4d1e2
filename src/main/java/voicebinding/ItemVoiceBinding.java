/*
 * Holds the already inflated views of one voice post tile so callers reach them as fields, and
 * hands back the ConstraintLayout as the ViewBinding root. The constructor only stores its
 * arguments; nothing here inflates views or checks them for null.
 */
package voicebinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of a voice post in the share grid (layout item_post_3). */
public final class ItemVoiceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final TextView nickname;
    public final TextView duration;
    /**
     * Stored as given; nothing here reads it or limits its range.
     */
    public final int variant;

    public ItemVoiceBinding(ConstraintLayout root, ImageView avatar, ImageView likeIcon, TextView likeCount,
            TextView nickname, TextView duration, int variant) {
        this.root = root;
        this.avatar = avatar;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.nickname = nickname;
        this.duration = duration;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
