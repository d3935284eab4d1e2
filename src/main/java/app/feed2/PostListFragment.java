/*
 * Search results page showing posts in a two-column staggered grid, with the same EventBus wiring
 * as the single-column post feed: registered at the end of initViews, unregistered in onDestroy,
 * with main-thread handlers forwarding comment, delete, like, follow and voice events to
 * presenter. Tapping an item hides the search keyboard, loading on visibility and any visibility
 * change pause playback, and onResume posts a TaskRunner to the list.
 */
package app.feed2;

import app.post2.HomeAdapter;

import app.callback.SearchUserCallback;

import app.helper.DataHelperFactory;

import app.media.DensityUtils;
import app.media.LocalizedStrings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.ActiveCommentEvent;
import app.event.ActiveDeletedEvent;
import app.event.LikeEvent;
import app.event.FollowEvent;
import app.event.VoicePlayEvent;

public final class PostListFragment extends SearchBaseFragment implements SearchUserCallback {
    public CommonRefreshView refreshView;
    public HomeAdapter presenter;
    /**
     * Created in initViews and held here as well as inside the refresh view.
     */
    public StaggeredGridLayoutManager layoutManager;

    @Override
    public final int getLayoutId() {
        return 2131558798;
    }

    @Override
    public final void initViews() {
        this.refreshView = (CommonRefreshView) this.root.findViewById(R.id.commonRefreshView);
        this.refreshView.setNoMoreDataHint(LocalizedStrings.getString(2131952485));
        View emptyView = LayoutInflater.from(this.context).inflate(2131558658, null);
        this.refreshView.setEmptyLayoutView(emptyView);
        RecyclerView recyclerView = this.refreshView.getRecyclerView();
        // One converted value serves both side paddings; the top gets 4 and the bottom none.
        int dip2pxInt = DensityUtils.dipToPxInt(2);
        recyclerView.setPadding(dip2pxInt, DensityUtils.dipToPxInt(4), dip2pxInt, 0);
        // Lets items scroll into the padding instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items between the two columns to close
        // gaps, so items stay in the column first given to them.
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.refreshView.setLayoutManager(this.layoutManager);
        // A null animator turns off add, remove and change animations, so item changes are shown
        // without animation.
        this.refreshView.getRecyclerView().setItemAnimator(null);
        this.refreshView.setDataHelper(new DataHelperFactory(20, this));
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onItemClick(Object obj) {
        // Items delivered here must be PostInfoBean, or the cast throws ClassCastException.
        PostInfoBean postInfoBean = (PostInfoBean) obj;
        hideKeyboard();
    }

    @Override
    public final void loadDataIfVisible() {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.initData();
        }
    }

    @Override
    public final void setVisibleToUser(boolean visible) {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    @Override
    public final void refresh() {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveCommentEvent(ActiveCommentEvent activeCommentEvent) {
        if (this.presenter != null && activeCommentEvent != null) {
            this.presenter.updateComment(activeCommentEvent.commentId, activeCommentEvent.postId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveDeleted(ActiveDeletedEvent activeDeletedEvent) {
        if (this.presenter != null && activeDeletedEvent != null) {
            this.presenter.removePost(activeDeletedEvent.postId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveLikeEvent(LikeEvent likeEvent) {
        if (this.presenter != null && likeEvent != null) {
            this.presenter.updateLike(likeEvent.likeStatus, likeEvent.likeCount, likeEvent.postId, likeEvent.commentId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        if (this.presenter != null && followEvent != null) {
            // Follow updates do not call refresh here.
            this.presenter.updateFollow(followEvent.attention, followEvent.mutualAttention, followEvent.userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostVoicePlayEvent(VoicePlayEvent voicePlayEvent) {
        if (this.presenter != null && voicePlayEvent != null) {
            this.presenter.onPostVoicePlayEvent(voicePlayEvent);
        }
    }

    @Override
    public final void onPause() {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    @Override
    public final void onResume() {
        // Requires initViews to have run, as refreshView is read here without a null check.
        View recyclerView = this.refreshView.getRecyclerView();
        if (recyclerView != null) {
            // Posting puts the TaskRunner on the view's message queue, so it runs after the
            // current resume work rather than inside it.
            recyclerView.post(new TaskRunner(2, this));
        }
    }

    public PostListFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
