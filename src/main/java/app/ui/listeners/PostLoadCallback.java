package app.ui.listeners;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.activity.PostDetailActivity;

import app.api.ImageSelectionHelper;
import app.json.JsonParser;

/**
 * action 0 loads post detail, and any other value handles the blacklist check that comes before
 * it.
 */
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
                // The retry listener keeps this action, so retrying goes back to the same step.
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
                if (code == 0 && data.length > 0) {
                    activity.postInfo = (PostInfoBean) JsonParser.fromJson(PostInfoBean.class, data[0]);
                    // These checks are separate, so a deleted post from someone else whose status
                    // is not 1 triggers loadComments twice, once with true and once with false.
                    if (activity.postInfo.isDelete()) {
                        activity.loadComments(true);
                    }
                    int status = activity.postInfo.getStatus();
                    if (!activity.postInfo.isSelf() && status != 1) {
                        activity.loadComments(false);
                    }
                    // Views are bound only after postInfo is replaced, and comment input is set up
                    // only after that.
                    activity.bindPostViews();
                    activity.setupCommentInputAndList();
                }
                break;
            default:
                activity = this.activity;
                activity.refreshView.setOnReloadListener(null);
                // data[0] is read without a length check, so an empty array throws here. isblack 1
                // skips loading the post.
                if (JsonParser.parseObject(data[0]).getInt("isblack") == 1) {
                    activity.loadComments(false);
                } else {
                    activity.loadPostDetail(enabled);
                }
        }
    }

}
