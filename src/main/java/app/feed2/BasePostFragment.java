/*
 * Base for post feed pages. It registers itself on the default EventBus in initViews and
 * unregisters in onDestroy, and in between each subscribed event is delivered on the main thread
 * and forwarded to the HomeAdapter held in presenter. Comment, delete, like, follow, hot number,
 * status, voice and wow events carry a post or user id that the adapter uses to update or remove
 * matching entries. Subclasses that override initViews or onDestroy must call super so
 * registration and unregistration stay paired.
 */
package app.feed2;

import app.post2.HomeAdapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.obrolix.common.custom.CommonRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.ActiveCommentEvent;
import app.event.ActiveDeletedEvent;
import app.event.LikeCountEvent;
import app.event.LikeEvent;
import app.event.FollowEvent;
import app.event.PostStatusChangeEvent;
import app.event.VoicePlayEvent;
import app.event.WowStatusEvent;
import app.event.UserProfileChangedEvent;

public abstract class BasePostFragment extends BaseFragment {
    public CommonRefreshView refreshView;
    /**
     * Every handler and onPause skip their work while this is null, so events that arrive before
     * it is set are dropped rather than queued.
     */
    public HomeAdapter presenter;

    public BasePostFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber registers twice without unregistering, so this
        // must run once per page lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing here; onFollowEvent calls it after updating follow state so subclasses can
     * reload, as HotPostFragment does.
     */
    public void refresh() {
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
            this.presenter.updateFollow(followEvent.attention, followEvent.mutualAttention, followEvent.userId);
            // Only follow events trigger refresh; the other handlers patch the adapter in place.
            refresh();
        }
    }

    @Override
    public void onPause() {
        HomeAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostHotNumChangeEvent(LikeCountEvent likeCountEvent) {
        if (this.presenter != null && likeCountEvent != null) {
            this.presenter.updateHotNum(likeCountEvent.hotNum, likeCountEvent.postId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostStatusChangeEvent(PostStatusChangeEvent postStatusChangeEvent) {
        if (this.presenter != null && postStatusChangeEvent != null) {
            this.presenter.updatePostStatus(postStatusChangeEvent.status, postStatusChangeEvent.postId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostVoicePlayEvent(VoicePlayEvent voicePlayEvent) {
        if (this.presenter != null && voicePlayEvent != null) {
            this.presenter.onPostVoicePlayEvent(voicePlayEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostWowChangeEvent(WowStatusEvent wowStatusEvent) {
        if (this.presenter != null && wowStatusEvent != null) {
            this.presenter.updateWowStatus(wowStatusEvent.status, wowStatusEvent.postId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChangedEvent(UserProfileChangedEvent userProfileChangedEvent) {
        // The event itself is not read, so unlike the other handlers a null event still refreshes
        // the user profile.
        if (this.presenter != null) {
            this.presenter.refreshUserProfile();
        }
    }
}
