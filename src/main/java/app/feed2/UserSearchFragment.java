/*
 * Search results page listing users in a single column; tapping one hides the keyboard and opens
 * that user's home by id. It registers on EventBus at the start of initViews and unregisters in
 * onDestroy. On each follow event it patches the follow flags of every listed user whose id
 * matches and refreshes those rows.
 */
package app.feed2;

import app.post2.FollowUserAdapter;

import app.callback.SearchUserCallback;

import app.config.AnalysisConfigBuilder;

import app.media.AppUtils;
import app.media.LocalizedStrings;

import base.PostAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.bean.SearchUserBean;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.FollowEvent;

public final class UserSearchFragment extends SearchBaseFragment implements SearchUserCallback {
    public CommonRefreshView refreshView;
    /**
     * Read through a PostAdapter variable in refresh, so FollowUserAdapter must be a PostAdapter
     * subtype.
     */
    public FollowUserAdapter presenter;

    @Override
    public final int getLayoutId() {
        return 2131558798;
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);
        this.refreshView = (CommonRefreshView) this.root.findViewById(R.id.commonRefreshView);
        this.refreshView.setNoMoreDataHint(LocalizedStrings.getString(2131952485));
        View emptyView = LayoutInflater.from(this.context).inflate(2131558658, null);
        this.refreshView.setEmptyLayoutView(emptyView);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.setDataHelper(new AnalysisConfigBuilder(20, this));
    }

    @Override
    public final void loadDataIfVisible() {
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.initData();
        }
    }

    @Override
    public final void refresh() {
        // Reloads through the adapter, while loadDataIfVisible goes through the refresh view.
        PostAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public final void onItemClick(Object obj) {
        // Items delivered here must be SearchUserBean, or the cast throws ClassCastException.
        SearchUserBean searchUserBean = (SearchUserBean) obj;
        hideKeyboard();
        AppUtils.openUserHome(this.context, searchUserBean.getId());
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        FollowUserAdapter adapter = this.presenter;
        if (adapter != null) {
            // Unlike the post pages, the event is not null-checked, and each item id must be
            // non-null because equals is called on it.
            String userId = followEvent.userId;
            int index = 0;
            while (true) {
                // Every matching row is updated, not only the first; in a list of 20 users with
                // one match at index 4, only row 4 changes and is refreshed.
                if (index < adapter.items.size()) {
                    if (((SearchUserBean) adapter.items.get(index)).getId().equals(userId)) {
                        ((SearchUserBean) adapter.items.get(index)).setAttention(followEvent.attention);
                        ((SearchUserBean) adapter.items.get(index)).setMutualAttention(followEvent.mutualAttention);
                        adapter.refreshItem(index);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }

    public UserSearchFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
