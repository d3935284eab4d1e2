/*
 * Sends comment actions from the post detail screen to CommentApi. By default each call targets
 * the post author. When activity.replyComment is set, it targets the reply instead, passing post
 * id, target uid, the comment's getCommentId() and its getId(). Action 0 calls removeComment or
 * addComment depending on activity.isSubmitting. Any other action checks login, content and post
 * status before submitComment, whose result goes to PostDetailAction mode 7.
 */
package app.ui.listeners;

import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.activity.PostDetailActivity;

import app.account.AccountManager;
import app.comment.CommentApi;
import app.media.AppUtils;
import kotlin.jvm.functions.Function1;

public final class CommentSubmitAction implements Function1 {
    public final int action;

    public final PostDetailActivity activity;

    public CommentSubmitAction(PostDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Shared default for both comment id arguments when there is no reply target; for example,
        // a top-level comment sends (postId, postUid, "0", "0").
        String commentId = "0";
        PostDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                String content = (String) value;
                // isSubmitting selects removeComment over addComment and is reset to false
                // afterwards, so the next call takes the addComment path.
                if (activity.isSubmitting) {
                    String uid = activity.postInfo.getUid();
                    String commentId2 = commentId;
                    String toUid = uid;
                    PostCommentBean comment = activity.replyComment;
                    if (comment != null) {
                        toUid = activity.replyComment.getUid();
                        commentId2 = activity.replyComment.getCommentId();
                        commentId = activity.replyComment.getId();
                    }
                    CommentApi.removeComment(activity.postInfo.getId(), toUid, commentId2, commentId);
                    activity.isSubmitting = false;
                } else {
                    String uid = activity.postInfo.getUid();
                    String commentId2 = commentId;
                    String toUid = uid;
                    PostCommentBean comment = activity.replyComment;
                    if (comment != null) {
                        toUid = activity.replyComment.getUid();
                        commentId2 = activity.replyComment.getCommentId();
                        commentId = activity.replyComment.getId();
                    }
                    CommentApi.addComment(activity.postInfo.getId(), toUid, commentId2, commentId, content);
                }
                // Clearing the reply target after either call means a later comment goes to the
                // post author unless a new reply target is set.
                activity.replyComment = null;
                break;
            default:
                content = (String) value;
                int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                // Checks run in order: login first, then empty text, then post status. The first
                // failing check stops the call without sending anything.
                if (!AccountManager.getInstance().isLogin()) {
                    activity.requireLogin();
                } else if (content.isEmpty()) {
                    AppUtils.showToastById(2131952695);
                } else {
                    PostInfoBean post = activity.postInfo;
                    // A null postInfo skips the rest silently, with no toast.
                    if (post != null) {
                        if (!post.isInNormalStatus()) {
                            AppUtils.showToastById(2131952343);
                        } else {
                            String uid = activity.postInfo.getUid();
                            String replyCommentId = commentId;
                            String replyUid = uid;
                            PostCommentBean comment = activity.replyComment;
                            if (comment != null) {
                                replyUid = comment.getUid();
                                replyCommentId = activity.replyComment.getCommentId();
                                commentId = activity.replyComment.getId();
                            }
                            // Unlike action 0, this path leaves replyComment set; PostDetailAction
                            // mode 7 handles the server result.
                            CommentApi.submitComment(activity.postInfo.getId(), replyUid, replyCommentId, commentId, content, new PostDetailAction(activity, 7));
                        }
                    }
                }
        }
        // The Function1 result is always null; the outcome reaches the screen through the API
        // callbacks and activity state.
        return null;
    }
}
