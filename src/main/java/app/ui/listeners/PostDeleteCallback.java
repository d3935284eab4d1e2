/*
 * Server callback for PostDetailActivity. Action 0 handles a delete reply: on code 0 it broadcasts
 * an ActiveDeletedEvent with the post id and closes the screen. Any other action handles a post
 * reload. It parses the first data entry into postInfo, rebinds the views and attaches
 * GlobalClickListener mode 1 to the more button.
 */
package app.ui.listeners;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.activity.PostDetailActivity;

import org.greenrobot.eventbus.EventBus;

import app.api.ImageSelectionHelper;
import app.event.ActiveDeletedEvent;
import app.json.JsonParser;
import app.media.AppUtils;

public final class PostDeleteCallback extends ImageSelectionHelper {
    public final int action;

    public final PostDetailActivity activity;

    public PostDeleteCallback(PostDetailActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code, String message, String[] data) {
        switch (action) {
            case 0:
                if (code == 0) {
                    PostDetailActivity activity;
                    EventBus.getDefault().post(new ActiveDeletedEvent((activity = this.activity).postInfo.getId()));
                    activity.finish();
                }
                // The server message is shown for success and failure alike.
                AppUtils.showToast(message);
                break;
            default:
                PostDetailActivity activity = this.activity;
                // The reload listener is cleared before the result is checked, so a failed reply
                // leaves no retry hook from this callback.
                activity.refreshView.setOnReloadListener(null);
                // data must not be null here, and only the entry at index 0 is used.
                if (code == 0 && data.length > 0) {
                    activity.postInfo = (PostInfoBean) JsonParser.fromJson(PostInfoBean.class, data[0]);
                    activity.bindPostViews();
                    activity.moreButton.setOnClickListener(new GlobalClickListener(1));
                }
        }
    }
}
