/*
 * Turns one inflated item layout into typed references. inflate looks up seven required children
 * under a ShadowLayout root, and the constructor stores them in named fields for the caller to
 * fill. A missing child stops inflation with a NullPointerException naming its resource. A layout
 * edit that drops or renames a view therefore fails at the first inflate rather than later, when a
 * field is used. getRoot hands back the ShadowLayout for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemImageTextBinding implements ViewBinding {
    /**
     * Always 0 from inflate; getRoot ignores it and returns shadowLayout for every value.
     */
    public final int variant;
    public final AppCompatImageView arrowImage;
    public final RoundedImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final EmojiTextView subtitleText;
    public final LinearLayoutCompat tagLayout;
    public final EmojiTextView contentText;
    public final EmojiTextView titleText;
    public final ShadowLayout shadowLayout;

    /**
     * Arguments are positional. The three EmojiTextViews go to titleText, subtitleText and
     * contentText, and the two AppCompatImageViews go to iconImage and arrowImage, in that order.
     * Swapping same-typed arguments compiles but mislabels the views.
     */
    public ItemImageTextBinding(ShadowLayout shadowLayout, RoundedImageView roundedImageView, AppCompatImageView appCompatImageView, LinearLayoutCompat customTabLayout, EmojiTextView emojiTextView, AppCompatImageView appCompatImageView2, EmojiTextView emojiTextView2, EmojiTextView emojiTextView3, int variant) {
        this.variant = variant;
        this.shadowLayout = shadowLayout;
        this.avatarImage = roundedImageView;
        this.iconImage = appCompatImageView;
        this.tagLayout = customTabLayout;
        this.titleText = emojiTextView;
        this.arrowImage = appCompatImageView2;
        this.subtitleText = emojiTextView2;
        this.contentText = emojiTextView3;
    }

    public static ItemImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup is used only for LayoutParams; attach is false, so the caller must add the
        // returned root itself.
        View ele_share = layoutInflater.inflate(2131558744, viewGroup, false);
        // Each lookup nests inside the previous non-null check, and the matching throw sits just
        // after each if closes. The first missing id, in this checking order, is the one reported.
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(ele_share, 2131362530);
        if (roundedImageView != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(ele_share, 2131362572);
            if (appCompatImageView != null) {
                LinearLayoutCompat customTabLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(ele_share, 2131362573);
                if (customTabLayout != null) {
                    EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(ele_share, 2131362575);
                    if (emojiTextView != null) {

                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(ele_share, 2131362988);
                        if (appCompatImageView2 != null) {
                            EmojiTextView emojiTextView2 = (EmojiTextView) ViewBindings.findChildViewById(ele_share, 2131363050);
                            if (emojiTextView2 != null) {
                                EmojiTextView emojiTextView3 = (EmojiTextView) ViewBindings.findChildViewById(ele_share, 2131363095);
                                if (emojiTextView3 != null) {
                                    // All seven were found. The root is cast to ShadowLayout,
                                    // which throws ClassCastException if the layout's root is
                                    // another type.
                                    return new ItemImageTextBinding((ShadowLayout) ele_share, roundedImageView, appCompatImageView, customTabLayout, emojiTextView, appCompatImageView2, emojiTextView2, emojiTextView3, 0);
                                }
                                // getResourceName turns the numeric id into its package:type/name
                                // form for the message. Adding a view means a new nesting level
                                // and its own throw at the matching depth.
                                throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131363095)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131363050)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131362988)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131362575)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131362573)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131362572)));
        }
        // Reached when the first lookup fails, so no later id is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(ele_share.getResources().getResourceName(2131362530)));
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.shadowLayout;
            default:
                return this.shadowLayout;
        }
    }
}
