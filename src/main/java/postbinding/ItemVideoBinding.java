package postbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a text post (variant 1, layout item_post) or a video post (variant 2, item_post_2) in
 * the share grid. The two layouts put different views in the same slots, hence the field names:
 * text post: background, avatar, like icon, text, like count, name;
 * video post: avatar, like icon, cover, like count, name, duration.
 */
public final class ItemVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundOrAvatar;
    public final ImageView avatarOrLikeIcon;
    public final ImageView likeIconOrCover;
    public final TextView textOrLikeCount;
    public final TextView likeCountOrName;
    public final TextView nameOrDuration;
    public final int variant;

    public ItemVideoBinding(ConstraintLayout root, View first, ImageView second, ImageView third, TextView fourth,
            TextView fifth, TextView sixth, int variant) {
        this.root = root;
        this.backgroundOrAvatar = (ImageView) first;
        this.avatarOrLikeIcon = second;
        this.likeIconOrCover = third;
        this.textOrLikeCount = fourth;
        this.likeCountOrName = fifth;
        this.nameOrDuration = sixth;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
