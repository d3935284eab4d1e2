/*
 * Shows the daily task list in a CommonRefreshView whose data comes from an AnalysisConfigBuilder
 * bound to this activity. A tapped task is routed by its id to SignBoardActivity,
 * CreatePostActivity or MainActivity. The list reloads on every onResume, and the screen closes
 * itself when a FeedUtils event or an ActivePublishEvent arrives on the bus, which is registered
 * in initViews and unregistered in onDestroy.
 */
package com.obrolix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.common.bean.TaskCenterBean;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.common.event.ActivePublishEvent;
import com.obrolix.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.SearchUserCallback;

import app.choosevideo.AbsActivity;
import app.media.AppUtils;
import app.config.AnalysisConfigBuilder;
import app.media.DensityUtils;
import app.media.LocalizedStrings;
import app.model.DebugConfig;
import app.model.FeedUtils;
import app.post2.MultiTypeAdapter;
import app.ui.listeners.TopSpacingItemDecoration;

public class TaskCenterActivity extends AbsActivity implements SearchUserCallback {
    public MultiTypeAdapter taskAdapter;
    public CommonRefreshView refreshView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task_recycler;
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);

        findViewById(R.id.mainAppBarLayout).setBackgroundColor(Color.TRANSPARENT);
        setToolbarTitle(LocalizedStrings.getString(R.string.daily));

        refreshView = findViewById(R.id.mainRefreshView);
        // Pull-to-refresh and load-more are both off, so onResume is the only place the list
        // reloads.
        refreshView.setLoadMoreEnable(false);
        refreshView.setRefreshEnable(false);
        refreshView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        RecyclerView recycler = refreshView.getRecyclerView();
        recycler.addItemDecoration(new TopSpacingItemDecoration());
        recycler.setClipToPadding(false);
        // 20 dp of padding at the top and bottom, with clipToPadding off, lets rows scroll through
        // the padded area.
        recycler.setPadding(0, DensityUtils.dipToPxInt(20), 0, DensityUtils.dipToPxInt(20));

        AnalysisConfigBuilder config = new AnalysisConfigBuilder(10, this);
        refreshView.setDataHelper(config);
    }

    @Override
    public final void onItemClick(Object obj) {
        // Item taps reuse onResult, so both callbacks route the same way.
        onResult(obj);
    }

    @Override
    public final void onResult(Object result) {
        TaskCenterBean bean = (TaskCenterBean) result;
        int taskId = bean.getId();
        // Id 1 opens SignBoardActivity; id 2 opens CreatePostActivity unless DebugConfig.ENABLED,
        // in which case a toast is shown instead; ids 4, 5, 6, 7 and 11 go to MainActivity; any
        // other id does nothing.
        if (taskId == 1) {
            startActivity(new Intent(this, SignBoardActivity.class));
        }
        if (taskId == 2) {
            boolean debug = DebugConfig.ENABLED;
            if (debug) {
                AppUtils.showToastById(R.string.no_video_upload);
            } else {
                Context context = this.context;
                if (debug) {
                    AppUtils.showToastById(R.string.no_video_upload);
                } else {
                    context.startActivity(new Intent(context, CreatePostActivity.class));
                }
            }
        } else if (taskId == 11 || taskId == 7 || taskId == 6 || taskId == 5 || taskId == 4) {
            MainActivity.start(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateUploadPostTaskEvent(FeedUtils event) {
        finish();
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishActiveEvent(ActivePublishEvent event) {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, not only the first time.
        if (refreshView != null) {
            refreshView.initData();
        }
    }
}
