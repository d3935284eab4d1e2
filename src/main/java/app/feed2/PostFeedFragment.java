/*
 * Search results page listing posts in a single column. It is built on SearchBaseFragment rather
 * than BasePostFragment, so it repeats the EventBus wiring itself: initViews registers last,
 * onDestroy unregisters, and main-thread handlers forward comment, delete, like, follow and voice
 * events to presenter. Hot number, status, wow and profile events are not subscribed here. Tapping
 * an item hides the search keyboard, and both loading on visibility and any visibility change
 * pause playback first.
 */
package app.feed2;

import app.post2.HomeAdapter;

import app.callback.SearchUserCallback;

import app.helper.DataHelperFactory;

import app.media.LocalizedStrings;

import app.decoration.SpacingDecoration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public final class PostFeedFragment extends SearchBaseFragment implements SearchUserCallback {
    public CommonRefreshView refreshView;
    /**
     * Every use checks for null, so events and lifecycle calls are ignored until an adapter is
     * assigned.
     */
    public HomeAdapter presenter;

    @Override
    public final int getLayoutId() {
        // PostFeedFragment, PostListFragment, TopicListFragment and UserSearchFragment return the
        // same id, and each looks up R.id.commonRefreshView in it.
        return 2131558798;
    }

    @Override
    public final void initViews() {
        this.refreshView = (CommonRefreshView) this.root.findViewById(R.id.commonRefreshView);
        this.refreshView.setNoMoreDataHint(LocalizedStrings.getString(2131952485));
        // Inflated with no parent, so the view is not attached here and its root element's layout
        // params are dropped.
        View emptyView = LayoutInflater.from(this.context).inflate(2131558658, null);
        this.refreshView.setEmptyLayoutView(emptyView);
        RecyclerView recyclerView = this.refreshView.getRecyclerView();
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(SpacingDecoration.createDefault());
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.setDataHelper(new DataHelperFactory(19, this));
        // Paired with the unregister in onDestroy; registering twice makes EventBus throw.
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
        // The visible flag is not read: showing and hiding the page both pause playback.
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    @Override
    public final void refresh() {
        // Reloads through the adapter, whereas loadDataIfVisible goes through the refresh view's
        // initData.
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
            // Follow changes update the adapter without calling refresh, unlike in
            // BasePostFragment.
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

    public PostFeedFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
