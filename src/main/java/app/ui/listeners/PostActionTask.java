/*
 * Blocks a user as a task, with the source chosen by kind. Kind 0 takes the id from a
 * BlockUserBean and reports to an options dialog. Any other kind takes the id of a PostInfoBean's
 * author and reports through a kind-20 ResponseCallback to the short-video player screen. Both
 * kinds use the same toast in showErrorToast.
 */
package app.ui.listeners;

import app.api.PostApi;
import app.callback.TaskCallback;
import app.dynamic.dialog.OptionsDialog;
import app.media.AppUtils;

import com.obrolix.common.bean.BlockUserBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity;

public final class PostActionTask extends TaskCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PostActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            case 0:
                BlockUserBean userInfo = (BlockUserBean) this.target;
                // Kind 0 requires the target to be a BlockUserBean and the extra an OptionsDialog,
                // or the casts throw ClassCastException.
                PostApi.blockUser(userInfo.getId(), new ActivityCallback(0, userInfo, (OptionsDialog) this.extra));
                return;
            default:
                PostApi.blockUser(((PostInfoBean) this.target).getUserBean().getId(), new ResponseCallback(20, (ShortVideoPlayActivity) this.extra));
                return;
        }
    }

    @Override
    public final void showErrorToast() {
        switch (this.kind) {
            case 0:
                AppUtils.showToastById(2131952106);
                return;
            default:
                AppUtils.showToastById(2131952106);
                return;
        }
    }
}
