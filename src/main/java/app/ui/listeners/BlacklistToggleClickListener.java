/*
 * Reload handler that a failed post-detail load installs on the refresh view. It reuses the
 * PostLoadCallback that failed. Action 0 retries the post-detail load. Any other action retries
 * the author-relation check with a fresh PostLoadCallback in mode 1.
 */
package app.ui.listeners;

import android.view.View;

import com.obrolix.main.activity.PostDetailActivity;

import app.api.ImageSelectionHelper;
import http.HttpUtil;

public final class BlacklistToggleClickListener implements View.OnClickListener {
    public final int action;

    public final ImageSelectionHelper callback;

    public final boolean enabled;

    public BlacklistToggleClickListener(ImageSelectionHelper callback, boolean enabled, int action) {
        this.action = action;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        ImageSelectionHelper callback = this.callback;
        int action = this.action;
        // callback must be a PostLoadCallback; any other ImageSelectionHelper makes this cast
        // throw ClassCastException.
        PostLoadCallback loader = (PostLoadCallback) callback;
        loader.getClass();
        switch (action) {
            case 0:
                int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                loader.activity.loadPostDetail(enabled);
                break;
            default:
                defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                PostDetailActivity activity = loader.activity;
                // Needs postInfo and its user bean to be loaded already. The new callback repeats
                // the blacklist check when it succeeds.
                HttpUtil.getUserRelation(activity.postInfo.getUserBean().getId(), new PostLoadCallback(activity, enabled, 1));
        }
    }

}
