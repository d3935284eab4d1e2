/*
 * TaskCallback that blocks the post's author. runTask() sends PostApi.blockUser with the author id
 * and a ResponseCallback in mode 7, and showErrorToast() shows a fixed error toast.
 */
package app.ui.listeners;

import com.obrolix.main.activity.PostDetailActivity;

import app.callback.TaskCallback;
import app.media.AppUtils;
import app.api.PostApi;

public final class PostUserActionHandler extends TaskCallback {
    public final PostDetailActivity activity;

    public PostUserActionHandler(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showErrorToast() {
        AppUtils.showToastById(2131952106);
    }

    @Override
    public final void runTask() {
        // postInfo and its user bean must be loaded before runTask() runs.
        PostApi.blockUser(activity.postInfo.getUserBean().getId(), new ResponseCallback(7, this));
    }
}
