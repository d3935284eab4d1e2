/*
 * Holds the views of a post card that has an image on top, plus an int variant, as the caller
 * supplies them; it inflates nothing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding of a voice post card of the recommendation list (layout item_mixed_list_3): the views of
 * ItemImageTextBinding plus an image on top. Same argument order as ItemImageTextBinding after
 * the top image.
 */
public final class ItemTopImageTextBinding implements ViewBinding {
    /**
     * Stored as given and not read inside this class.
     */
    public final int variant;
    public final AppCompatImageView topImage;
    public final AppCompatImageView arrowImage;
    public final RoundedImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final EmojiTextView subtitleText;
    public final LinearLayoutCompat tagLayout;
    public final EmojiTextView contentText;
    public final EmojiTextView titleText;
    public final ShadowLayout shadowLayout;

    /**
     * Arguments map by position, not by name. The 3rd becomes avatarImage, the 4th iconImage, the
     * 6th titleText, the 7th arrowImage, the 8th subtitleText and the 9th contentText. Swapping
     * two arguments of the same type therefore compiles but shows content in the wrong view.
     */
    public ItemTopImageTextBinding(ShadowLayout shadowLayout, AppCompatImageView topImage, RoundedImageView roundedImageView, AppCompatImageView appCompatImageView, LinearLayoutCompat tagLayout, EmojiTextView emojiTextView, AppCompatImageView appCompatImageView2, EmojiTextView emojiTextView2, EmojiTextView emojiTextView3, int variant) {
        this.variant = variant;
        this.shadowLayout = shadowLayout;
        this.topImage = topImage;
        this.avatarImage = roundedImageView;
        this.iconImage = appCompatImageView;
        this.tagLayout = tagLayout;
        this.titleText = emojiTextView;
        this.arrowImage = appCompatImageView2;
        this.subtitleText = emojiTextView2;
        this.contentText = emojiTextView3;
    }

    @Override
    public View getRoot() {
        // The ShadowLayout passed first is the card's root.
        return this.shadowLayout;
    }
}
