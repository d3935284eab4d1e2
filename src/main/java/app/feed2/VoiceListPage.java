/*
 * Voice list page with a linear pull-to-refresh list that loads once on first show. It has an
 * empty state that SecondaryTabsPage shows for tab 2 when the user is logged out. initViews
 * registers it with EventBus, after which each VoicePlayEvent, such as the one TabPageListener
 * posts on page selection, reloads the presenter. onPause does the same reload.
 */
package app.feed2;

import app.base.PageBase;
import app.decoration.SpacingDecoration;
import app.event.VoicePlayEvent;
import app.media.DensityUtils;
import app.post2.HomeAdapter;
import app.support.RefreshDataHelper;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.custom.CommonRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VoiceListPage extends PageBase {
    public CommonRefreshView refreshView;
    public HomeAdapter presenter;

    public VoiceListPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public final int getLayoutId() {
        return 2131558775;
    }

    /**
     * Does nothing before initViews has set refreshView.
     */
    @Override
    public final void showEmptyState() {
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.showEmpty();
        }
    }

    @Override
    public final void initViews() {
        // initViews must run only once per instance, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        this.refreshView = (CommonRefreshView) this.root.findViewById(2131362787);
        this.refreshView.needFootGap();
        this.refreshView.setEmptyLayoutId(2131558781);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.disableListAnim();
        // Item spacing comes from 15 dp and 16 dp converted to pixels, and list animations are
        // off.
        this.refreshView.setItemDecoration(new SpacingDecoration(DensityUtils.dipToPxInt(15), DensityUtils.dipToPxInt(16), 3));
        this.refreshView.setDataHelper(new RefreshDataHelper(20, this));
    }

    @Override
    public final void loadDataIfVisible() {
        // needsLoad is consumed even when refreshView is still null, so such a call loads nothing
        // and later calls skip too.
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
    }

    @Override
    public final void onPause() {
        // The reload runs only once some other code has set presenter.
        HomeAdapter voicePlayPresenter = this.presenter;
        if (voicePlayPresenter != null) {
            voicePlayPresenter.reload();
        }
    }

    /**
     * Runs on the main thread. A null presenter or a null event makes it a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostVoicePlayEvent(VoicePlayEvent voicePlayEvent) {
        HomeAdapter voicePlayPresenter = this.presenter;
        if (voicePlayPresenter != null && voicePlayEvent != null) {
            voicePlayPresenter.reload();
        }
    }
}
