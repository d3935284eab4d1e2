/*
 * One click handler whose behaviour is chosen by action. Actions 0 and 1 show the same toast, and
 * action 2 posts a RefreshEvent on the default EventBus. Actions 3 to 5 only read a static
 * constant and do nothing visible. Any other value shows a different toast.
 */
package app.ui.listeners;

import android.view.View;

import com.obrolix.main.activity.PostDetailActivity;
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity;
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

import app.chat.holder.ReceivedMessageViewHolder;
import app.media.AppUtils;
import app.refresh.RefreshEvent;

public final class GlobalClickListener implements View.OnClickListener {
    public final int action;

    public GlobalClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                // The toast appears only when AppUtils.canTriggerNow() returns true; otherwise the
                // click is dropped.
                if (AppUtils.canTriggerNow()) {
                    AppUtils.showToastById(2131951721);
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    AppUtils.showToastById(2131951721);
                }
                return;
            case 2:
                if (AppUtils.canTriggerNow()) {
                    EventBus.getDefault().post(new RefreshEvent());
                }
                return;
            case 3:
                // Cases 3 to 5 read a constant and return, so their clicks have no effect.
                int viewType = ReceivedMessageViewHolder.VIEW_TYPE;
                return;
            case 4:
                int defaultValue = ManagerGroupActivity.DEFAULT_VALUE;
                return;
            case 5:
                int defaultFlag = PrivateChatUserInfoActivity.DEFAULT_FLAG;
                return;
            default:
                // Unlike the other cases, this toast is not gated by canTriggerNow().
                AppUtils.showToastById(2131952062);
        }
    }
}
