/*
 * Opens a blocked user's home screen when their row is clicked, passing the stored Context and the
 * BlockUserBean's id to AppUtils.openUserHome. Both action codes follow the same path. A click
 * does nothing when AppUtils.canTriggerNow() returns false.
 */
package app.post2;

import android.content.Context;
import android.view.View;

import app.media.AppUtils;
import com.obrolix.common.bean.BlockUserBean;

public final class BlockUserClickListener implements View.OnClickListener {

    public final Context context;
    public final BlockUserBean blockUserBean;
    public final int action;

    public BlockUserClickListener(Context context, BlockUserBean blockUserBean, int action) {
        this.action = action;
        this.context = context;
        this.blockUserBean = blockUserBean;
    }

    @Override  
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    // The id is read at click time, so it reflects the bean's state when tapped
                    // rather than when the listener was built.
                    String id = this.blockUserBean.getId();
                    AppUtils.openUserHome(this.context, id);
                    return;
                }
                return;
            default:
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                String id2 = this.blockUserBean.getId();
                AppUtils.openUserHome(this.context, id2);
                return;
        }
    }
}
