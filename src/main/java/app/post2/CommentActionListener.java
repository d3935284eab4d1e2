package app.post2;

import com.obrolix.common.bean.PostCommentBean;

/**
 * Callbacks from comment rows to whoever hosts the adapter.
 */
public interface CommentActionListener {
    void onExpandReplies(PostCommentBean postCommentBean);

    void onCommentSelected(PostCommentBean postCommentBean);

    void onCollapseReplies(PostCommentBean postCommentBean);
}
