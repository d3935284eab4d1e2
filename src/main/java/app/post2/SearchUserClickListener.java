/*
 * Handles clicks on search-user rows, reading the SearchUserBean from the clicked view's tag. Mode
 * 0 follows that user through PostApi.followUser, passing a MutualFollowTask for the same user.
 * Any other mode forwards the bean to the adapter's item listener.
 */
package app.post2;

import android.view.View;

import app.api.PostApi;
import com.obrolix.common.bean.SearchUserBean;
import app.callback.SearchUserCallback;
import app.media.AppUtils;

public final class SearchUserClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchUserAdapter adapter;
    public SearchUserClickListener(SearchUserAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    // A view with no tag is ignored, and a tag of any type other than
                    // SearchUserBean fails the cast below.
                    Object userObj = view.getTag();
                    if (userObj != null) {
                        SearchUserBean bean = (SearchUserBean) userObj;
                        PostApi.followUser(bean.getId(), new MutualFollowTask(bean, 1));
                    }
                }
                break;
            default:
                if (AppUtils.canTriggerNow()) {
                    Object userObj = view.getTag();
                    if (userObj != null) {
                        SearchUserBean bean = (SearchUserBean) userObj;
                        SearchUserCallback callback = adapter.itemListener;
                        // The adapter's listener may be unset, and then the click does nothing.
                        if (callback != null) {
                            callback.onItemClick(bean);
                        }
                    }
                }
                break;
        }
    }
}
