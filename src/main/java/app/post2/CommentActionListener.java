package app.post2;

import com.obrolix.common.bean.PostCommentBean;

/**
 * Callbacks from comment rows to whoever hosts the adapter.
 */
public interface CommentActionListener {
    void onExpandReplies(PostCommentBean postCommentBean);

    void onCommentSelected(PostCommentBean postCommentBean);

    void onCollapseReplies(PostCommentBean postCommentBean);

    /** The post detail screen's names of expand and long press (PostDetailActivity overrides them). */
    default void onLoadMoreReplies(PostCommentBean postCommentBean) {
        onExpandReplies(postCommentBean);
    }

    default void onCommentOptions(PostCommentBean postCommentBean) {
        onCommentSelected(postCommentBean);
    }

    /** The comment panel's names of the row actions (PostCommentDialogView overrides them). */
    default void onReplyClick(PostCommentBean postCommentBean) {
    }

    default void onReplyClicked(PostCommentBean postCommentBean) {
    }

    default void onExpandClick(PostCommentBean postCommentBean) {
    }

    default void onMoreClick(PostCommentBean postCommentBean) {
    }
}
