/*
 * Hot post feed page built on BasePostFragment. initViews configures a CommonRefreshView list with
 * spacing, an empty layout with a retry button, login-expiry handling and a data helper. Data
 * loads lazily through loadDataIfVisible, which fires only while the inherited needsLoad flag is
 * set, whereas refresh always reloads.
 */
package app.feed2;

import app.helper.ResolutionResult;

import app.ui.listeners.GlobalClickListener;

import app.post2.HomeAdapter;

import app.dispatch5.AccessibilityCallback;

import app.decoration.SpacingDecoration;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;

public final class HotPostFragment extends BasePostFragment {
    @Override
    public final void onPause() {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
        super.onPause();
    }

    @Override
    public final void loadDataIfVisible() {
        // Clearing the flag before loading means later visibility calls do not reload until
        // something sets needsLoad again.
        if (this.needsLoad) {
            this.needsLoad = false;
            CommonRefreshView commonRefreshView = this.refreshView;
            if (commonRefreshView != null) {
                commonRefreshView.initData();
            }
        }
    }

    @Override
    public final void refresh() {
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.initData();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.getClass();
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131558771;
    }

    @Override
    public final void initViews() {
        // Runs first so the page is registered on EventBus before any list setup.
        super.initViews();
        this.refreshView = (CommonRefreshView) this.root.findViewById(R.id.commonRefreshView);
        this.refreshView.needFootGap();
        this.refreshView.setEmptyLayoutId(2131558779);
        // The retry view is looked up inside the empty layout set just above, so setEmptyLayoutId
        // must come first.
        this.refreshView.getEmptyLayout().findViewById(R.id.tv_retry).setOnClickListener(new GlobalClickListener(2));
        // The RecyclerView is reached through the refresh view and given default spacing; turning
        // off clip-to-padding lets items draw into the padding area while scrolling.
        RecyclerView recyclerView = this.refreshView.getRecyclerView();
        recyclerView.addItemDecoration(SpacingDecoration.createDefault());
        recyclerView.setClipToPadding(false);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.needDoCustomLoginInvalid();
        this.refreshView.setCustomLoginInvalid(new AccessibilityCallback(10, this));
        this.refreshView.setDataHelper(new ResolutionResult(17, this));
    }

    public HotPostFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
