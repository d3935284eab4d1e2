/*
 * Handles taps on a post's author and topic inside a PostViewHolder2 row, using the bean given
 * when the listener was built rather than a view tag. Action 0 opens the author's home. For one's
 * own post in MainActivity it switches the tab view to tab 4, and in UserHomeActivity it does
 * nothing. Any other action opens the post's topic through TopicNavigator, using the row adapter's
 * context, when the post has one.
 */
package app.post2;

import android.view.View;

import app.account.AccountManager;
import app.media.AppUtils;
import base.PostAdapter;
import app.navigation.TopicNavigator;
import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.activity.MainActivity;
import com.obrolix.main.activity.MetaTopicActivity;
import com.obrolix.main.activity.UserHomeActivity;
import com.obrolix.main.views.MainHomeTabView;

public final class PostAuthorClickListener implements View.OnClickListener {

    public final PostViewHolder2 owner;
    public final PostInfoBean bean;
    public final int action;

    public PostAuthorClickListener(PostViewHolder2 owner, PostInfoBean bean, int action) {
        this.action = action;
        this.owner = owner;
        this.bean = bean;
    }

    @Override  
    public final void onClick(View view) {
        ActiveTopicBean topicBean;
        switch (this.action) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    PostAdapter adapter = this.owner.adapter;
                    Object context = adapter.context;
                    // isSelf is false when no user is signed in. Once someone is, the post's user
                    // bean must be non-null for this comparison.
                    boolean isSelf = AccountManager.getInstance().getUser() != null && this.bean.getUserBean().getId().equals(AccountManager.getInstance().getUser().getId());
                    // A self-post outside MainActivity falls into this block. The only self case
                    // it drops is UserHomeActivity; all others open the home for the post's uid.
                    if (!isSelf || !(context instanceof MainActivity)) {
                        if ((context instanceof UserHomeActivity) && isSelf) {
                            return;
                        }
                        AppUtils.openUserHome(adapter.context, this.bean.getUid());
                        return;
                    }
                    // The context was checked to be a MainActivity above, so this cast holds. A
                    // null tabView makes the tap do nothing.
                    MainHomeTabView mainHomeTabView = ((MainActivity) context).tabView;
                    if (mainHomeTabView != null) {
                        mainHomeTabView.selectTab(4);
                        return;
                    }
                    return;
                }
                return;
            default:
                PostInfoBean postInfoBean = this.bean;
                PostAdapter adapter2 = this.owner.adapter;
                // A post without a topic makes the tap do nothing.
                if ((topicBean = postInfoBean.getTopicBean()) != null) {
                    int defaultFlag = MetaTopicActivity.defaultFlag;
                    TopicNavigator.openTopic(adapter2.context, topicBean);
                    return;
                }
                return;
        }
    }
}
