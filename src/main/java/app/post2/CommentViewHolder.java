/*
 * Draws a top-level comment row on top of the shared base bind: like button and count,
 * first-comment and author-like badges, and a name line whose labels before the nickname carry
 * rounded background spans. The like button is tagged with the comment and its position so the
 * adapter's like listener can toggle it and redraw just this row, and every bind, including
 * payload-only ones, recomputes all of this state.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.AppUtils;
import app.media.DensityUtils;
import app.media.LocalizedStrings;
import strings.StringTrimmer;
import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.UserBean;
import image.glide.ImageLoader;
import spans.RoundedBackgroundSpan;

public final class CommentViewHolder extends BaseCommentViewHolder {

    public final CommentAdapter commentAdapter;

    public final View firstCommentBadge;

    public final View authorLikeBadge;

    public final ImageView likeButton;

    public final TextView likeCountView;

    public final ImageView avatarImage;

    public CommentViewHolder(CommentAdapter commentAdapter, View view) {
        super(commentAdapter, view);
        this.commentAdapter = commentAdapter;
        this.firstCommentBadge = view.findViewById(R.id.ep);
        this.authorLikeBadge = view.findViewById(R.id.dm);
        this.likeButton = (ImageView) view.findViewById(R.id.e4);
        this.likeCountView = (TextView) view.findViewById(R.id.ho);
        this.likeButton.setOnClickListener(commentAdapter.likeClickListener);
        // Looked up by the same id as the base avatarView.
        this.avatarImage = (ImageView) view.findViewById(R.id.item);
    }

    @Override
    public final void bindComment(PostCommentBean postCommentBean, Object obj, int i) {
        super.bindComment(postCommentBean, obj, i);
        UserBean userBean = null;
        // The avatar is only reloaded on a full bind, when no payload is given.
        if (obj == null) {
            userBean = postCommentBean.getUserBean();
        }
        if (userBean != null) {
            ImageLoader.loadUrlPosted(this.commentAdapter.context, userBean.getAvatar(), this.avatarImage);
        }
        this.likeButton.setTag(postCommentBean);
        // Position stored under key -999, where the like listener reads it back for
        // notifyItemChanged.
        this.likeButton.setTag(-999, Integer.valueOf(i));
        boolean z = false;
        // Only isLike == 1 counts as liked; any other value draws the unliked icon and tint.
        if (postCommentBean.getIsLike() == 1) {
            z = true;
        }
        this.likeButton.setImageDrawable(!z ? this.commentAdapter.unlikedIcon : this.commentAdapter.likedIcon);
        this.likeButton.setImageTintList(ColorStateList.valueOf(!z ? Color.parseColor("#99626577") : Color.parseColor("#FFFF007B")));
        // getLikeNum must not be null, and non-empty text must parse as an int or parseInt throws;
        // empty text shows as 0.
        boolean empty = postCommentBean.getLikeNum().isEmpty();
        if (empty || postCommentBean.getLikeNum().equals("0")) {
            // INVISIBLE keeps the count's space, so the row does not shift when the first like
            // arrives or the last goes.
            this.likeCountView.setVisibility(4);
        } else {
            this.likeCountView.setVisibility(0);
        }
        this.likeCountView.setText(AppUtils.formatCount(empty ? 0 : Integer.parseInt(postCommentBean.getLikeNum())));
        this.likeCountView.setTextColor(this.commentAdapter.likeTextColor);
        if (postCommentBean.isFirstComment()) {
            this.firstCommentBadge.setVisibility(0);
        } else {
            this.firstCommentBadge.setVisibility(8);
        }
        if (postCommentBean.isAuthorLike()) {
            this.authorLikeBadge.setVisibility(0);
        } else {
            this.authorLikeBadge.setVisibility(8);
        }
        // The comment must have a user bean, or this line throws.
        String userNiceName = postCommentBean.getUserBean().getUserNiceName();
        // Labels placed before the nickname, each followed by a space
        String str2 = "";
        int authorStart = -1;
        int authorEnd = -1;
        // The post author's label comes first when the commenter's uid matches the post's uid; it
        // is independent of the friend and fans labels.
        if (postCommentBean.getUid().equals(this.commentAdapter.postInfo.getUid())) {
            String label = LocalizedStrings.getString(R.string.me);
            str2 = StringTrimmer.concat(StringTrimmer.concat("", label), " ");
            authorStart = str2.indexOf(label);
            authorEnd = label.length() + authorStart;
        }
        int friendStart = -1;
        int friendEnd = -1;
        int fansStart = -1;
        int fansEnd = -1;
        // Mutual follow takes precedence, so a commenter gets at most one of the friend and fans
        // labels.
        if (postCommentBean.isFriend()) {
            String label = LocalizedStrings.getString(R.string.mutual_follow);
            str2 = StringTrimmer.concat(StringTrimmer.concat(str2, label), " ");
            // With a 2-character author label and a 4-character mutual label the prefix is 8
            // characters: the author span covers 0 to 2, the mutual span 3 to 7 and the nickname
            // starts at 8.
            friendStart = str2.indexOf(label);
            friendEnd = label.length() + friendStart;
        } else if (postCommentBean.isFans()) {
            String label = LocalizedStrings.getString(R.string.follows_you);
            str2 = StringTrimmer.concat(StringTrimmer.concat(str2, label), " ");
            fansStart = str2.indexOf(label);
            fansEnd = label.length() + fansStart;
        }
        String spanText = StringTrimmer.concat(str2, userNiceName);
        SpannableString spannableString = new SpannableString(spanText);
        if (authorStart != -1) {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the author label gets its own colours,
            // while the friend and fans labels share one style.
            spannableString.setSpan(new RoundedBackgroundSpan(Color.parseColor("#33675CFF"), Color.parseColor("#FF675CFF"), DensityUtils.dipToPxInt(5), DensityUtils.dipToPxInt(50)), authorStart, authorEnd, 17);
        }
        if (friendStart != -1) {
            spannableString.setSpan(new RoundedBackgroundSpan(Color.parseColor("#1A626577"), Color.parseColor("#99626577"), DensityUtils.dipToPxInt(5), DensityUtils.dipToPxInt(50)), friendStart, friendEnd, 17);
        }
        if (fansStart != -1) {
            spannableString.setSpan(new RoundedBackgroundSpan(Color.parseColor("#1A626577"), Color.parseColor("#99626577"), DensityUtils.dipToPxInt(5), DensityUtils.dipToPxInt(50)), fansStart, fansEnd, 17);
        }
        this.nameView.setText(spannableString);
    }
}
