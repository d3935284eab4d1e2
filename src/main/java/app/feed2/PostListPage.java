/*
 * Linear feed page built on BasePostFragment. It loads posts into a spaced pull-to-refresh list
 * once on first show, and again whenever a post-publish event arrives. initViews runs the base
 * setup first, then configures refreshView and installs its data helper. onPause pauses the
 * presenter before the base pause runs.
 */
package app.feed2;

import app.decoration.SpacingDecoration;
import app.post2.HomeAdapter;
import app.support.RefreshDataHelper;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.common.event.PostPublishSuccessEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PostListPage extends BasePostFragment {
    @Override
    public final int getLayoutId() {
        return 2131558771;
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.refreshView = (CommonRefreshView) this.root.findViewById(2131362787);
        this.refreshView.needFootGap();
        this.refreshView.setEmptyLayoutId(2131558779);
        RecyclerView recyclerView = this.refreshView.getRecyclerView();
        // With clipToPadding off, items scroll through the padding area instead of being cut at
        // it.
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(SpacingDecoration.createDefault());
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.setDataHelper(new RefreshDataHelper(19, this));
    }

    @Override
    public final void loadDataIfVisible() {
        // needsLoad makes this a one-time load per flag set, and later calls do nothing.
        if (this.needsLoad) {
            this.needsLoad = false;
            CommonRefreshView commonRefreshView = this.refreshView;
            if (commonRefreshView != null) {
                commonRefreshView.initData();
            }
        }
    }

    @Override
    public final void onPause() {
        // presenter may still be null, in which case only the base pause runs.
        HomeAdapter homeAdapter = this.presenter;
        if (homeAdapter != null) {
            homeAdapter.pause();
        }
        super.onPause();
    }

    /**
     * Delivered on the main thread. It restarts the list from its initial data so a newly
     * published post can appear, and does nothing before initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostPublishSuccessEvent(PostPublishSuccessEvent postPublishSuccessEvent) {
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.initData();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public PostListPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
