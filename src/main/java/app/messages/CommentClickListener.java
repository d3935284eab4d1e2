/*
 * Handles clicks for a single comment row, holding one holder and one bean. Type 0 opens a
 * SelectionSource reply dialog titled with the reply prompt plus the commenter's nickname. The
 * holder keeps the dialog in replyDialog, so only one can be open per row until
 * CommentDismissListener clears it. Any other type toggles the bean's like flag and icon locally,
 * then asks for the item's dynamic info.
 */
package app.messages;

import app.dialogs.SelectionSource;
import app.dispatch4.ActionHandler;
import app.media.AppUtils;
import app.media.LocalizedStrings;
import app.media.TextUtil;
import app.ui.listeners.ResponseCallback;

import android.view.View;

import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.ImMsgBean;
import com.garrevex.phonelive.http.ImGroupRequests;

import comments.CommentRequests;

import androidx.fragment.app.FragmentActivity;

public final class CommentClickListener implements View.OnClickListener {
    public final int type;
    public final ImMsgBean bean;
    public final CommentViewHolder holder;

    public CommentClickListener(CommentViewHolder commentViewHolder, ImMsgBean imMsgBean, int i) {
        this.type = i;
        this.holder = commentViewHolder;
        this.bean = imMsgBean;
    }

    @Override
    public final void onClick(View view) {
        final CommentViewHolder commentViewHolder = this.holder;
        switch (this.type) {
            case 0:
                // All four conditions must hold: the click throttle allows it, the item is source
                // 1, comment info exists, and no dialog is already open on this row.
                if (AppUtils.canTriggerNow() && this.bean.getSource() == 1 && this.bean.getCommentInfo() != null && commentViewHolder.replyDialog == null) {
                    commentViewHolder.replyDialog = new SelectionSource();
                    // The action handler and dismiss listener are set before show, so both are
                    // ready when the dialog reacts.
                    commentViewHolder.replyDialog.actionHandler = new ActionHandler(29, commentViewHolder, this.bean);
                    commentViewHolder.replyDialog.dismissListener = new CommentDismissListener(commentViewHolder, this.bean);
                    FragmentActivity hostActivity = (FragmentActivity) commentViewHolder.adapter.context;
                    // The cast requires the adapter context to be a FragmentActivity. The reply
                    // options come from the comment's active id, uid, comment id and id. The
                    // nickname in the title was set by CommentAdapter during bind.
                    commentViewHolder.replyDialog.show(hostActivity.getSupportFragmentManager(), TextUtil.concat(LocalizedStrings.getString(R.string.home_reply_comment), this.bean.getCommentInfo().getUserBean().getUserNiceName()), CommentRequests.getReplyOptions(this.bean.getCommentInfo().getActiveId(), this.bean.getCommentInfo().getUid(), this.bean.getCommentInfo().getCommentId(), this.bean.getCommentInfo().getId()));
                    return;
                }
                return;
            default:
                if (AppUtils.canTriggerNow() && this.bean.getSource() == 1 && this.bean.getCommentInfo() != null) {
                    // The flag flips first so the icon changes at once. A 0 becomes 1 with
                    // ic_liked, and any other value becomes 0 with ic_like.
                    if (this.bean.getCommentInfo().getIsLike() == 0) {
                        this.bean.getCommentInfo().setIsLike(1);
                        commentViewHolder.likeView.setImageDrawable(commentViewHolder.adapter.context.getDrawable(R.mipmap.ic_liked));
                    } else {
                        this.bean.getCommentInfo().setIsLike(0);
                        commentViewHolder.likeView.setImageDrawable(commentViewHolder.adapter.context.getDrawable(R.mipmap.ic_like));
                    }
                    // The request is sent for both like and unlike, and the callback with code 26
                    // gets the bean.
                    ImGroupRequests.getDynamicInfo(String.valueOf(this.bean.getSourceId()), new ResponseCallback(26, this.bean));
                    return;
                }
                return;
        }
    }
}
