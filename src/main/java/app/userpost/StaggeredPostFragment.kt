/*
 * Shows posts in a two-column staggered grid inside a RefreshViewBinding content view and keeps
 * them in step with app-wide EventBus events. onViewReady registers for events, sets up the
 * content view and recycler view, attaches a RefreshDataHelper built with 17, then calls initData,
 * which hands loading to the content view. Each subscriber runs on the main thread and passes the
 * event's fields to presenter. onDestroy unregisters from EventBus and then calls
 * presenter.onDestroy.
 */
package app.userpost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.RefreshViewBinding
import app.event.ActiveCommentEvent
import app.event.ActiveDeletedEvent
import app.event.FollowEvent
import app.event.LikeEvent
import app.event.UserProfileChangedEvent
import app.event.VoicePlayEvent
import app.support.RefreshDataHelper
import app.media.DensityUtils
import app.post2.HomeAdapter
import com.obrolix.main.R
import fragmentbase.BaseBindingFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StaggeredPostFragment : BaseBindingFragment<RefreshViewBinding>() {
    /**
     * Created on first access through the presenter getter, so lifecycle callbacks and event
     * handlers all share one HomeAdapter.
     */
    val postOptionPopupProvider = lazy { HomeAdapter(this@StaggeredPostFragment) }

    /**
     * Stays null until onViewReady assigns it, which is why that method uses !! on it.
     */
    var staggeredLayoutManager: StaggeredGridLayoutManager? = null

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        presenter.onFragmentResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // View.post queues the runnable on the main thread, so it runs after work already queued
        // there, such as pending layout.
        binding.contentView.recyclerView?.post(
            PostRunnable(this, 1)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshViewBinding {
        return RefreshViewBinding.inflate(inflater, container)
    }

    override fun onPreCreate() {
        val bundle = arguments

        bundle?.getString("userId")
    }

    override fun onViewReady() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onViewReady from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.contentView.setRefreshEnable(false)
        binding.contentView.setNeedRefreshScrollToTop(false)
        binding.contentView.setEmptyLayoutId(R.layout.layout_empty)
        binding.contentView.needFootGap()

        // RecyclerView Styling
        val recyclerView = binding.contentView.recyclerView

        val padding = DensityUtils.dipToPxInt(2)
        // With 2dp as the base, the sides get 2dp, the top 4dp and the bottom 72dp; clipToPadding
        // false lets items scroll through that bottom space.
        recyclerView.setPadding(padding, padding * 2, padding, DensityUtils.dipToPxInt(72))
        recyclerView.setClipToPadding(false)
        recyclerView.setItemAnimator(null)

        staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not shift items between columns to close
        // gaps.
        staggeredLayoutManager!!.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.contentView.setLayoutManager(staggeredLayoutManager)
        binding.contentView.setEmptyLayoutId(R.layout.layout_empty)
        binding.contentView.setDataHelper(RefreshDataHelper(17, this))

        initData()
    }

    override fun initData() {
        binding.contentView.initData()
    }

    val presenter: HomeAdapter
        get() = postOptionPopupProvider.value

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(event: ActiveCommentEvent?) {
        if (event != null) {
            presenter.updateComment(event.commentId, event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveDeleted(event: ActiveDeletedEvent?) {
        if (event != null) {
            presenter.removePost(event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveLikeEvent(event: LikeEvent?) {
        if (event == null) return

        val hashCode = event.source
        // A negative source drops the event before the adapter is touched.
        if (hashCode < 0) {
            return
        }

        presenter.updateLike(event.likeStatus, event.likeCount, event.postId, hashCode)
        // The like is always applied to the adapter first. When source equals
        // presenter.hashCode(), nothing else happens. Any other source that is not -888 also
        // reloads the list and posts a PostRunnable with 0.
        if (hashCode != presenter.hashCode() && hashCode != -888) {
            initData()

            binding.contentView.post(
                PostRunnable(this, 0)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent?) {
        if (event != null) {
            presenter.updateFollow(
                event.attention,
                event.mutualAttention,
                event.userId
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVoicePlayEvent(event: VoicePlayEvent?) {
        if (event != null) {
            presenter.onPostVoicePlayEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChangedEvent(event: UserProfileChangedEvent?) {
        // The event is not read, so a null event still refreshes the profile data.
        presenter.refreshUserProfile()
    }
}
