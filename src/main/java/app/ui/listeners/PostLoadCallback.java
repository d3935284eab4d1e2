/*
 * Server callback for the post detail screen, working in two modes. Mode 1 handles the
 * author-relation check: a blacklisted relation loads comments only, and otherwise it starts the
 * post-detail load. Mode 0 handles that post-detail load: it stores and binds the post, then
 * either loads comments or sets up the comment input. On failure, either mode shows the
 * load-failure view with a BlacklistToggleClickListener in the same mode, so a reload repeats the
 * step that failed.
 */
package app.ui.listeners;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.activity.PostDetailActivity;

import app.api.ImageSelectionHelper;
import app.json.JsonParser;

public final class PostLoadCallback extends ImageSelectionHelper {
    public final int action;

    public final PostDetailActivity activity;

    public final boolean enabled;

    public PostLoadCallback(PostDetailActivity activity, boolean enabled, int action) {
        super();
        this.action = action;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onFailure() {
        switch (action) {
            case 0:
                PostDetailActivity activity = this.activity;
                activity.refreshView.showLoadFailure();
                // Passing this lets the reload listener reach the activity and reuse enabled; a
                // mode 0 reload calls loadPostDetail(enabled) again.
                activity.refreshView.setOnReloadListener(new BlacklistToggleClickListener(this, enabled, 0));
                break;
            default:
                activity = this.activity;
                activity.refreshView.showLoadFailure();
                activity.refreshView.setOnReloadListener(new BlacklistToggleClickListener(this, enabled, 1));
        }
    }

    @Override
    public final void onResponse(int code, String message, String[] data) {
        switch (action) {
            case 0:
                PostDetailActivity activity = this.activity;
                activity.refreshView.setOnReloadListener(null);
                // A non-zero code or empty data only clears the reload listener; unlike mode 1, it
                // does not show the failure view.
                if (code == 0 && data.length > 0) {
                    activity.postInfo = (PostInfoBean) JsonParser.fromJson(PostInfoBean.class, data[0]);
                    activity.bindPostViews();
                    // A deleted post loads comments with true; otherwise a post from someone else
                    // whose status is not 1 loads comments with false. Either case stops before the
                    // comment input is set up.
                    if (activity.postInfo.isDelete()) {
                        activity.loadComments(true);
                        return;
                    }
                    int status = activity.postInfo.getStatus();
                    // Posts by the current user always reach setupCommentInputAndList. For
                    // example, status 2 on another user's post loads comments with false, while
                    // status 2 on the user's own post sets up the input.
                    if (!activity.postInfo.isSelf() && status != 1) {
                        activity.loadComments(false);
                        return;
                    }
                    activity.setupCommentInputAndList();
                }
                break;
            default:
                activity = this.activity;
                activity.refreshView.setOnReloadListener(null);
                // A failed or empty response is handled as a load failure. isblack 1
                // skips loading the post.
                if (code != 0 || data == null || data.length == 0) {
                    // Calls this callback's own onFailure, which shows the failure view and sets a
                    // mode 1 reload listener.
                    onFailure();
                    return;
                }
                // Only an isblack value of 1 counts as blacklisted; any other value goes on to the
                // post-detail load.
                if (JsonParser.parseObject(data[0]).getInt("isblack") == 1) {
                    activity.loadComments(false);
                } else {
                    // enabled is passed through unchanged from whoever started this check.
                    activity.loadPostDetail(enabled);
                }
        }
    }

}
