/*
 * One click handler class serving five kinds of tap in the comment list, chosen by classId when
 * CommentAdapter builds it: a row tap, a like toggle, expand replies, collapse replies and an
 * avatar tap. Each branch reads its comment or user id back from the tapped view's tags, set when
 * the row was bound, so a handler acts only on views those binds tagged. The like branch updates
 * the comment locally and redraws its row before sending the request to the server.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;

import app.account.AccountManager;
import app.api.PostApi;
import app.choosevideo.AbsActivity;
import app.callback.SearchUserCallback;
import app.api.ApiClient;
import app.feed2.PostCommentDialogAction;
import app.http.HttpRequest;
import app.media.AppUtils;
import app.media.TextUtil;
import app.model.ApiCallback;
import com.obrolix.common.bean.PostCommentBean;

public final class CommentClickListener implements View.OnClickListener {

    public final CommentAdapter adapter;

    /**
     * 0 row, 1 like, 2 expand, 3 collapse; any other value takes the avatar branch.
     */
    public final int classId;

    public CommentClickListener(CommentAdapter commentAdapter, int i) {
        this.classId = i;
        this.adapter = commentAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                CommentAdapter commentAdapter = this.adapter;
                Object tag = view.getTag();
                // A tap on an untagged row, or with no commentCallback set, does nothing.
                if (tag != null) {
                    SearchUserCallback commentCallback = commentAdapter.commentCallback;
                    if (commentCallback != null) {
                        commentCallback.onCommentClick((PostCommentBean) tag);
                    }
                    return;
                }
                return;
            case 1:
                CommentAdapter commentAdapter2 = this.adapter;
                // The adapter's context must be an AbsActivity; when checkLogin returns false
                // nothing changes and no request is sent.
                if (((AbsActivity) commentAdapter2.context).checkLogin()) {
                    Object tag2 = view.getTag();
                    if (tag2 == null) {
                        return;
                    }
                    PostCommentBean postCommentBean = (PostCommentBean) tag2;
                    // The adapter position stored by the row's bind under key -999, used to redraw
                    // just that row.
                    int intValue = ((Integer) view.getTag(-999)).intValue();
                    String str;
                    if (postCommentBean.getIsLike() == 0) {
                        postCommentBean.setIsLike(1);
                        try {
                            // Counts are kept as text; e.g. "12" becomes "13", while text that
                            // does not parse as a long, such as "", is kept unchanged.
                            str = String.valueOf(Long.parseLong(postCommentBean.getLikeNum()) + 1);
                        } catch (Exception e) {
                            str = postCommentBean.getLikeNum();
                        }
                        postCommentBean.setLikeNum(str);
                        // Only when the signed-in user wrote the post does the comment's
                        // author-like flag follow this like.
                        if (commentAdapter2.postInfo.getUid().equals(AccountManager.getInstance().getUid())) {
                            postCommentBean.setIsAuthorLike(1);
                        }
                        // The shrink animation plays only when liking.
                        view.startAnimation(commentAdapter2.likeAnimation);
                        // The non-null payload makes the row's bind skip its avatar and static
                        // texts while redrawing the like state.
                        commentAdapter2.notifyItemChanged(intValue, "payload");
                    } else {
                        postCommentBean.setIsLike(0);
                        try {
                            str = String.valueOf(Long.parseLong(postCommentBean.getLikeNum()) - 1);
                        } catch (Exception e) {
                            str = postCommentBean.getLikeNum();
                        }
                        postCommentBean.setLikeNum(str);
                        if (commentAdapter2.postInfo.getUid().equals(AccountManager.getInstance().getUid())) {
                            postCommentBean.setIsAuthorLike(0);
                        }
                        commentAdapter2.notifyItemChanged(intValue, "payload");
                    }
                    String id = postCommentBean.getId();
                    ApiCallback apiCallback = commentAdapter2.requestTask;
                    String uid = AccountManager.getInstance().getUid();
                    // The sign is the MD5 of "commentid=<id>&uid=<uid>&" followed by
                    // PostApi.signSalt, sent with the token and comment id; the same call is made
                    // for both like and unlike.
                    String sign = AppUtils.md5(TextUtil.concat(new String[]{"commentid=", id, "&uid=", uid, "&", PostApi.signSalt}));
                    HttpRequest request = ApiClient.createRequest("Dynamic.addCommentLike", "setActiveCommentLike", "uid", uid);
                    request.params("token", AccountManager.getInstance().token);
                    request.params("commentid", id);
                    request.params("sign", sign);
                    // The shared requestTask callback receives the response; the local state has
                    // already changed before the request completes.
                    request.execute(apiCallback);
                    return;
                }
                return;
            case 2:
                CommentAdapter commentAdapter3 = this.adapter;
                // Taps are dropped while AppUtils.canTriggerNow() returns false.
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                Object tag3 = view.getTag();
                if (tag3 != null) {
                    CommentActionListener commentActionListener = commentAdapter3.commentListener;
                    if (commentActionListener != null) {
                        commentActionListener.onExpandReplies((PostCommentBean) tag3);
                    }
                    return;
                }
                return;
            case 3:
                CommentAdapter commentAdapter4 = this.adapter;
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                Object tag4 = view.getTag();
                if (tag4 != null) {
                    CommentActionListener commentActionListener2 = commentAdapter4.commentListener;
                    if (commentActionListener2 != null) {
                        // Reached from the reply row's collapse button through moreClickListener.
                        commentActionListener2.onCollapseReplies((PostCommentBean) tag4);
                        return;
                    }
                    return;
                }
                return;
            default:
                CommentAdapter commentAdapter5 = this.adapter;
                // The user id bound under R.id.item on the avatar.
                String str4 = (String) view.getTag(R.id.item);
                String str5 = commentAdapter5.pendingTag;
                // A null pendingTag always leads to the user's home; a match runs retryAction
                // instead, or nothing if it is null.
                if (str5 == null || !str5.equals(str4)) {
                    AppUtils.openUserHome(commentAdapter5.context, str4);
                    return;
                } else {
                    PostCommentDialogAction retryAction = commentAdapter5.retryAction;
                    if (retryAction != null) {
                        retryAction.invoke();
                    }
                    return;
                }
        }
    }
}
