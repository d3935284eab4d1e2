/*
 * Click handler for two buttons on the post detail screen, both gated by AppUtils.canTriggerNow().
 * Action 0 requests the post detail again for the current post with ApiCallback mode 2, and any
 * other action calls sharePost().
 */
package app.ui.listeners;

import android.view.View;

import com.obrolix.main.activity.PostDetailActivity;

import app.media.AppUtils;
import app.model.ApiCallback;
import app.api.PostApi;

public final class PostDetailClickListener implements View.OnClickListener {
    public final int action;

    public final PostDetailActivity activity;

    public PostDetailClickListener(PostDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PostDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                if (AppUtils.canTriggerNow()) {
                    // Makes the same request as the second menu choice in PostDetailActionCallback
                    // mode 2, and needs postInfo to be loaded already.
                    PostApi.getPostDetail(activity.postInfo.getId(), 0, new ApiCallback(2), null);
                }
                break;
            default:
                defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                if (AppUtils.canTriggerNow()) {
                    activity.sharePost();
                }
        }
    }

}
