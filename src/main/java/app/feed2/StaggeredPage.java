/*
 * Two-column staggered grid feed built on BasePostFragment, loaded once on first show through
 * refreshView's data helper. On resume it posts a TaskRunner onto the grid's RecyclerView, so that
 * work runs on a later UI-thread turn.
 */
package app.feed2;

import app.config.AnalysisConfigBuilder;
import app.media.DensityUtils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obrolix.common.custom.CommonRefreshView;

public final class StaggeredPage extends BasePostFragment {
    public StaggeredGridLayoutManager layoutManager;

    @Override
    public final int getLayoutId() {
        return 2131558774;
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.refreshView = (CommonRefreshView) this.root.findViewById(2131362787);
        this.refreshView.needFootGap();
        this.refreshView.needRefreshedResetLayoutManager();
        this.refreshView.setEmptyLayoutId(2131558780);
        RecyclerView recyclerView = this.refreshView.getRecyclerView();
        // Example: 2 dp on the sides and 4 dp on top, each converted to pixels, with no bottom
        // padding. clipToPadding off lets items scroll into that padding.
        int dipToPxInt = DensityUtils.dipToPxInt(2);
        recyclerView.setPadding(dipToPxInt, DensityUtils.dipToPxInt(4), dipToPxInt, 0);
        recyclerView.setClipToPadding(false);
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not later move items around to close gaps
        // between columns.
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.refreshView.setLayoutManager(this.layoutManager);
        // A null item animator turns off RecyclerView change animations for the grid.
        this.refreshView.getRecyclerView().setItemAnimator(null);
        this.refreshView.setDataHelper(new AnalysisConfigBuilder(19, this));
    }

    @Override
    public final void onResume() {
        View recyclerView = this.refreshView.getRecyclerView();
        // getRecyclerView may return null, and the post is skipped then. refreshView itself must
        // already be set by initViews.
        if (recyclerView != null) {
            recyclerView.post(new TaskRunner(0, this));
        }
    }

    @Override
    public final void loadDataIfVisible() {
        // needsLoad is consumed even when refreshView is null, so such a call loads nothing and
        // later calls skip too.
        if (this.needsLoad) {
            this.needsLoad = false;
            CommonRefreshView commonRefreshView = this.refreshView;
            if (commonRefreshView != null) {
                commonRefreshView.initData();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public StaggeredPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
