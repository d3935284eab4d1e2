/*
 * Runs when a row's reply dialog closes and acts on the comment through CommentRequests. If the
 * holder's skipDismiss flag is set, it deletes the comment and clears the flag. Otherwise it
 * replies with the dialog's selected text.
 */
package app.messages;

import android.content.DialogInterface;

import com.garrevex.phonelive.bean.ImMsgBean;

import comments.CommentRequests;

public final class CommentDismissListener implements DialogInterface.OnDismissListener {
    public final ImMsgBean bean;
    public final CommentViewHolder holder;

    public CommentDismissListener(CommentViewHolder commentViewHolder, ImMsgBean imMsgBean) {
        this.holder = commentViewHolder;
        this.bean = imMsgBean;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CommentViewHolder commentViewHolder = this.holder;
        boolean z = commentViewHolder.skipDismiss;
        ImMsgBean imMsgBean = this.bean;
        if (z) {
            CommentRequests.deleteComment(imMsgBean.getCommentInfo().getActiveId(), imMsgBean.getCommentInfo().getUid(), imMsgBean.getCommentInfo().getCommentId(), imMsgBean.getCommentInfo().getId());
            commentViewHolder.skipDismiss = false;
        } else {
            String selectedText = commentViewHolder.replyDialog.getSelectedText();
            CommentRequests.replyComment(imMsgBean.getCommentInfo().getActiveId(), imMsgBean.getCommentInfo().getUid(), imMsgBean.getCommentInfo().getCommentId(), imMsgBean.getCommentInfo().getId(), selectedText);
        }
        // replyDialog is cleared last because the reply branch still reads from it. Clearing it
        // lets CommentClickListener open a new dialog on this row.
        commentViewHolder.replyDialog = null;
    }
}
