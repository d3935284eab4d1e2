/*
 * Binds comment and reply notifications (ImMsgBean items) into CommentViewHolder rows from
 * item_comment. Each bind attaches a UserBean holding the sender's name to the bean's comment
 * info. CommentClickListener later reads that name for the reply dialog's title. The reply and
 * like listeners are created on every bind because they capture the bean, while the profile and
 * row listeners are shared adapter fields. The quoted parent block's visibility is set twice,
 * first by type and then by whether parent content exists, so the later check decides.
 */
package app.messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.media.EmojiSpans;
import app.media.LocalizedStrings;

import com.obrolix.common.bean.UserBean;
import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.ImMsgBean;

import list.BaseViewHolder;

import image.glide.ImageLoader;

import base.PostAdapter;

public final class CommentAdapter extends PostAdapter {
    /**
     * Type 1 listener, set on the row, delete and more views. It asks for dynamic info for source
     * 1 items.
     */
    public final ReplyClickListener likeClickListener = new ReplyClickListener(this, 1);
    public final String replyLabel;
    public final String deletedLabel = LocalizedStrings.getString(R.string.home_deleted);
    /**
     * Type 0 listener. It opens the profile of the bean stored under the avatar's R.id.avatar tag.
     */
    public final ReplyClickListener profileClickListener = new ReplyClickListener(this, 0);

    public CommentAdapter(Context context) {
        super(context);
        this.replyLabel = LocalizedStrings.getString(R.string.reply);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) baseViewHolder;
        ImMsgBean imMsgBean = (ImMsgBean) this.items.get(i);
        // A new UserBean carrying only the nickname replaces any earlier one on each bind.
        if (imMsgBean.getCommentInfo() != null) {
            UserBean userBean = new UserBean();
            userBean.setUserNiceName(imMsgBean.getUserName());
            imMsgBean.getCommentInfo().setUserBean(userBean);
        }
        // New listeners on every bind make a recycled holder act on the bean it now shows, not on
        // one it showed before.
        CommentClickListener commentClickListener = new CommentClickListener(commentViewHolder, imMsgBean, 0);
        commentViewHolder.replyLayout.setOnClickListener(commentClickListener);
        CommentClickListener commentClickListener2 = new CommentClickListener(commentViewHolder, imMsgBean, 1);
        commentViewHolder.likeView.setOnClickListener(commentClickListener2);
        if (imMsgBean.getCommentInfo() != null) {
            // The like icon follows the bean only when comment info exists. isLike 0 picks
            // ic_like, and any other value picks ic_like_in_video.
            commentViewHolder.likeView.setImageDrawable(imMsgBean.getCommentInfo().getIsLike() == 0 ? commentViewHolder.adapter.context.getDrawable(R.mipmap.ic_like) : commentViewHolder.adapter.context.getDrawable(R.mipmap.ic_like_in_video));
        }
        commentViewHolder.avatarView.setTag(R.id.avatar, imMsgBean);
        commentViewHolder.itemView.setTag(imMsgBean);
        commentViewHolder.nameText.setText(imMsgBean.getUserName());
        commentViewHolder.deleteView.setTag(imMsgBean);
        commentViewHolder.moreView.setTag(imMsgBean);
        // Type 0 is labeled by source: 1 is dynamic, 2 is video, and other sources keep the
        // previous text. Type 1 is a reply. Type 2 is deleted and hides the parent block. Any
        // other type leaves the label untouched.
        if (imMsgBean.getType() == 0) {
            if (imMsgBean.getSource() == 1) {
                commentViewHolder.typeText.setText(LocalizedStrings.getString(R.string.home_comment_dynamic));
            } else if (imMsgBean.getSource() == 2) {
                commentViewHolder.typeText.setText(LocalizedStrings.getString(R.string.home_comment_video));
            }
            if (commentViewHolder.parentLayout.getVisibility() != 0) {
                commentViewHolder.parentLayout.setVisibility(0);
            }
        } else if (imMsgBean.getType() == 1) {
            commentViewHolder.typeText.setText(this.replyLabel);
            if (commentViewHolder.parentLayout.getVisibility() != 0) {
                commentViewHolder.parentLayout.setVisibility(0);
            }
        } else if (imMsgBean.getType() == 2) {
            commentViewHolder.typeText.setText(this.deletedLabel);
            if (commentViewHolder.parentLayout.getVisibility() != 8) {
                commentViewHolder.parentLayout.setVisibility(8);
            }
        }
        commentViewHolder.contentText.setText(EmojiSpans.replaceEmojiTags(imMsgBean.getContent()));
        commentViewHolder.timeText.setText(imMsgBean.getAddTime());
        ImageLoader.loadUrl(commentViewHolder.adapter.context, imMsgBean.getAvatar(), commentViewHolder.avatarView);
        if (!TextUtils.isEmpty(imMsgBean.getThumb())) {
            ImageLoader.loadUrl(commentViewHolder.adapter.context, imMsgBean.getThumb(), commentViewHolder.thumbView);
        } else if (!TextUtils.isEmpty(imMsgBean.getVideoThumb())) {
            ImageLoader.loadUrl(commentViewHolder.adapter.context, imMsgBean.getVideoThumb(), commentViewHolder.thumbView);
        } else {
            commentViewHolder.thumbView.setImageDrawable(null);
        }
        // This final check overrides the type branch. For example, a type 0 item with empty parent
        // content ends hidden, and a type 2 item with parent content ends visible.
        if (TextUtils.isEmpty(imMsgBean.getParentContent())) {
            if (commentViewHolder.parentLayout.getVisibility() != 8) {
                commentViewHolder.parentLayout.setVisibility(8);
                return;
            }
            return;
        }
        if (commentViewHolder.parentLayout.getVisibility() != 0) {
            commentViewHolder.parentLayout.setVisibility(0);
        }
        commentViewHolder.parentText.setText(EmojiSpans.replaceEmojiTags(imMsgBean.getParentContent()));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommentViewHolder(this, this.inflater.inflate(R.layout.item_comment, viewGroup, false));
    }
}
