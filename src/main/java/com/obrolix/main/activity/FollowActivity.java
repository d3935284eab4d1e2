/*
 * Shows a refreshable list of users for the uid passed in the "toUid" extra, and opens a user's
 * home page when a row is tapped. initView picks the empty-state layout by whether that uid is the
 * signed-in user. It then hands loading to a DataHelperProvider, registers with EventBus and
 * starts the first load. FollowEvent posts are applied to followPresenter on the main thread when
 * it is set.
 */
package com.obrolix.main.activity;

import app.callback.SearchUserCallback;

import app.media.LocalizedStrings;
import app.media.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.post2.SearchUserAdapter;

import support.DataHelperProvider;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.bean.SearchUserBean;
import com.obrolix.common.custom.CommonRefreshView;

import app.account.AccountManager;

import app.choosevideo.AbsActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.event.FollowEvent;

public class FollowActivity extends AbsActivity implements SearchUserCallback {
    public String targetUid;
    public SearchUserAdapter followPresenter;

    @Override
    public final int getLayoutId() {
        return 2131558450;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131951984));
        View topLayout = findViewById(2131362394);
        topLayout.setBackgroundColor(0);
        targetUid = getIntent().getStringExtra("toUid");
        // Without a target uid the screen stays blank: there is no layout manager, no data helper,
        // no EventBus registration and no load.
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }
        CommonRefreshView refreshView = findViewById(2131362787);
        // The signed-in user's own list gets a different empty layout from another user's list.
        if (targetUid.equals(AccountManager.getInstance().getUserId())) {
            refreshView.setEmptyLayoutId(2131558784);
        } else {
            refreshView.setEmptyLayoutId(2131558785);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DataHelperProvider dataHelper = new DataHelperProvider(9, this);
        refreshView.setDataHelper(dataHelper);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshView.initData();
    }

    @Override
    public final void onUserSelected(Object item) {
        // Rows must be SearchUserBean instances, because anything else fails this cast.
        SearchUserBean searchUserBean = (SearchUserBean) item;
        AppUtils.showUserHome(activity, searchUserBean.getId());
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // While followPresenter is null the event is ignored.
        if (followPresenter != null) {
            followPresenter.updateAttention(e.attention, e.userId);
        }
    }

    /** A row tap (SearchUserCallback): the user's home page opens. */
    @Override
    public void onItemClick(Object obj) {
        onUserSelected(obj);
    }
}
