/*
 * Hosts a UserProfilePage inside the root layout for the user id passed in the "toUid" extra, and
 * closes the screen when a FeedUtils event arrives on the bus.
 */
package com.obrolix.main.activity;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.obrolix.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.choosevideo.AbsActivity;
import app.feed2.UserProfilePage;
import app.model.FeedUtils;

public class UserHomeActivity extends AbsActivity {

    public UserProfilePage userHomeHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_show_home;
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);
        String toUid = getIntent().getStringExtra("toUid");
        // Without a target id the page is never built, but the bus registration above has already
        // happened, so the unregister in onDestroy stays matched.
        if (TextUtils.isEmpty(toUid)) {
            return;
        }
        userHomeHelper = new UserProfilePage(context, (ViewGroup) findViewById(R.id.rl_rootView), toUid, Boolean.FALSE, "", Boolean.FALSE);
        userHomeHelper.host = getPageHost();
        userHomeHelper.initialize();
        userHomeHelper.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateUploadPostTaskEvent(FeedUtils event) {
        finish();
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The helper is unregistered from the bus as well, but only if it was created.
        if (userHomeHelper != null) {
            EventBus.getDefault().unregister(userHomeHelper);
        }
        super.onDestroy();
    }
}
