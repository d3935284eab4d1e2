/*
 * Draws a reply row: besides the shared base bind it manages the expand and collapse controls for
 * the reply thread, the like button and count, the first-comment and author-like badges, and a
 * name line of labels, nickname, an arrow and the replied-to user's nickname. The expand, collapse
 * and like buttons are tagged with the reply so the adapter's shared listeners can report it;
 * which thread control shows is decided by the reply's needShowExpand and needShowCollapsed checks
 * against its parent comment.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.AppUtils;
import app.media.DensityUtils;
import app.media.LocalizedStrings;
import strings.StringTrimmer;
import com.obrolix.common.bean.PostCommentBean;
import spans.RoundedBackgroundSpan;

public final class ReplyViewHolder extends BaseCommentViewHolder {

    public final CommentAdapter commentAdapter;

    public final View firstCommentBadge;

    public final View authorLikeBadge;

    public final ImageView likeButton;

    public final TextView likeCountView;

    /**
     * Container of the two thread controls, GONE when neither applies.
     */
    public final View expandLayout;

    public final View expandButton;

    public final View collapseButton;

    public ReplyViewHolder(CommentAdapter commentAdapter, View view) {
        super(commentAdapter, view);
        this.commentAdapter = commentAdapter;
        this.firstCommentBadge = view.findViewById(R.id.ep);
        this.authorLikeBadge = view.findViewById(R.id.dm);
        this.likeButton = (ImageView) view.findViewById(R.id.e4);
        this.likeCountView = (TextView) view.findViewById(R.id.ho);
        this.likeButton.setOnClickListener(commentAdapter.likeClickListener);
        this.expandLayout = view.findViewById(R.id.dn);
        this.expandButton = view.findViewById(R.id.dj);
        this.collapseButton = view.findViewById(R.id.dc);
        // The expand tap reports onExpandReplies; the collapse tap goes through moreClickListener
        // to onCollapseReplies.
        this.expandButton.setOnClickListener(commentAdapter.expandClickListener);
        this.collapseButton.setOnClickListener(commentAdapter.moreClickListener);
    }

    @Override
    public final void bindComment(PostCommentBean postCommentBean, Object obj, int i) {
        super.bindComment(postCommentBean, obj, i);
        // Tags are reset on every bind because holders are reused for other replies.
        this.expandButton.setTag(postCommentBean);
        this.collapseButton.setTag(postCommentBean);
        PostCommentBean parentNodeBean = postCommentBean.getParentNodeBean();
        // Expand wins when both checks hold; the hidden button is set INVISIBLE rather than GONE
        // so it keeps its space in the layout.
        if (postCommentBean.needShowExpand(parentNodeBean)) {
            if (this.expandLayout.getVisibility() != 0) {
                this.expandLayout.setVisibility(0);
            }
            if (this.collapseButton.getVisibility() == 0) {
                this.collapseButton.setVisibility(4);
            }
            if (this.expandButton.getVisibility() != 0) {
                this.expandButton.setVisibility(0);
            }
        } else if (postCommentBean.needShowCollapsed(parentNodeBean)) {
            if (this.expandLayout.getVisibility() != 0) {
                this.expandLayout.setVisibility(0);
            }
            if (this.expandButton.getVisibility() == 0) {
                this.expandButton.setVisibility(4);
            }
            if (this.collapseButton.getVisibility() != 0) {
                this.collapseButton.setVisibility(0);
            }
        } else if (this.expandLayout.getVisibility() == 0) {
            this.expandLayout.setVisibility(8);
        }
        this.likeButton.setTag(postCommentBean);
        // Position under key -999 for the like listener's notifyItemChanged.
        this.likeButton.setTag(-999, Integer.valueOf(i));
        // Only isLike == 1 draws the liked icon and tint.
        boolean z = postCommentBean.getIsLike() == 1;
        this.likeButton.setImageDrawable(!z ? this.commentAdapter.unlikedIcon : this.commentAdapter.likedIcon);
        this.likeButton.setImageTintList(ColorStateList.valueOf(!z ? Color.parseColor("#99626577") : Color.parseColor("#FFFF007B")));
        // getLikeNum must be non-null and, when non-empty, parse as an int; empty shows as 0 and,
        // like "0", hides the count while keeping its space.
        boolean empty = postCommentBean.getLikeNum().isEmpty();
        if (!empty && !postCommentBean.getLikeNum().equals("0")) {
            this.likeCountView.setVisibility(0);
        } else {
            this.likeCountView.setVisibility(4);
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
        // A reply without a user bean throws here.
        String userNiceName = postCommentBean.getUserBean().getUserNiceName();
        // Labels placed before the nickname, each followed by a space
        String str2 = "";
        int authorStart = -1;
        int authorEnd = -1;
        // The post author's label is added when the replier's uid equals the post's uid.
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
        // At most one of the friend and fans labels is added, mutual follow winning.
        if (postCommentBean.isFriend()) {
            String label = LocalizedStrings.getString(R.string.mutual_follow);
            str2 = StringTrimmer.concat(StringTrimmer.concat(str2, label), " ");
            friendStart = str2.indexOf(label);
            friendEnd = label.length() + friendStart;
        } else if (postCommentBean.isFans()) {
            String label = LocalizedStrings.getString(R.string.follows_you);
            str2 = StringTrimmer.concat(StringTrimmer.concat(str2, label), " ");
            fansStart = str2.indexOf(label);
            fansEnd = label.length() + fansStart;
        }
        String nameText = StringTrimmer.concat(str2, userNiceName);
        String toUserName;
        // The target is the toUserBean when it has a non-empty id, otherwise the parent comment's
        // author; with neither, null is passed on.
        if (postCommentBean.getToUserBean() != null && !TextUtils.isEmpty(postCommentBean.getToUserBean().getId())) {
            toUserName = postCommentBean.getToUserBean().getUserNiceName();
        } else {
            PostCommentBean parentNodeBean2 = postCommentBean.getParentNodeBean();
            toUserName = parentNodeBean2 != null ? parentNodeBean2.getUserBean().getUserNiceName() : null;
        }
        // The arrow and target name come after the labels, so the span offsets computed above stay
        // valid; e.g. a 3-character prefix and nickname "ab" start the arrow part at offset 5.
        String fullText = StringTrimmer.concat(nameText, " ▶ ", toUserName);
        SpannableString spannableString = new SpannableString(fullText);
        if (authorStart != -1) {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the author label has its own colours
            // and the friend and fans labels share one style.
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
