/*
 * Voice event list page: a linear pull-to-refresh list without list animations, loaded once on
 * first show. It registers with EventBus in initViews and unregisters in onDestroy. While
 * registered, it reloads its presenter on every VoicePlayEvent, such as those TabPageListener
 * posts on each page change. onPause reloads the presenter as well.
 */
package app.feed2;

import app.base.PageBase;
import app.decoration.SpacingDecoration;
import app.event.VoicePlayEvent;
import app.refresh.DataHelperFactory;
import app.media.DensityUtils;
import app.post2.HomeAdapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.custom.CommonRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VoiceEventPage extends PageBase {
    public CommonRefreshView refreshView;
    public HomeAdapter presenter;

    public VoiceEventPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public final int getLayoutId() {
        return 2131558775;
    }

    @Override
    public final void initViews() {
        // Registration comes before the views are looked up, so an event can arrive before
        // refreshView is set. The handler only needs a non-null presenter.
        EventBus.getDefault().register(this);
        this.refreshView = (CommonRefreshView) this.root.findViewById(2131362787);
        this.refreshView.needFootGap();
        this.refreshView.setEmptyLayoutId(2131558781);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.disableListAnim();
        // Spacing is built from 15 dp and 16 dp, each converted to pixels.
        this.refreshView.setItemDecoration(new SpacingDecoration(DensityUtils.dipToPxInt(15), DensityUtils.dipToPxInt(16), 3));
        this.refreshView.setDataHelper(new DataHelperFactory(18, this));
    }

    @Override
    public final void loadDataIfVisible() {
        // needsLoad is consumed even if refreshView is still null, so such a call loads nothing
        // and later calls skip.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        // Skipped when no presenter has been set.
        HomeAdapter voicePlayPresenter = this.presenter;
        if (voicePlayPresenter != null) {
            voicePlayPresenter.reload();
        }
    }

    /**
     * Delivered on the main thread. It skips when no presenter has been set or the event is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostVoicePlayEvent(VoicePlayEvent voicePlayEvent) {
        HomeAdapter voicePlayPresenter = this.presenter;
        if (voicePlayPresenter != null && voicePlayEvent != null) {
            voicePlayPresenter.reload();
        }
    }
}
