package db;

import com.coorchice.library.SuperTextView;

/**
 * The post-info views of a short-video page (its author's follow button); VideoPlayerBinding is
 * the page binding that holds them.
 */
public abstract class PostItemBinding {
    public final SuperTextView followButton;

    protected PostItemBinding(SuperTextView followButton) {
        this.followButton = followButton;
    }
}
