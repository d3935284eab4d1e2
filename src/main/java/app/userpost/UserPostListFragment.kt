/*
 * Lists the posts of the user named by the "userId" argument in a vertical list and keeps that
 * list in step with EventBus events. onPreCreate reads the id, and onViewReady registers for
 * events, sets spacing, padding, the empty layout and a ResolutionResult data helper built with
 * 16, then calls loadPosts. loadPosts fetches that user's posts only for a logged-in account;
 * otherwise the content view runs its own initData. Every subscriber returns early when the view
 * is not attached, then updates presenter or the empty state. onDestroyView unregisters and
 * destroys presenter, so events stop arriving once the view is gone.
 */
package app.userpost

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.api.fetchPosts
import app.binding.RefreshViewBinding
import app.decoration.SpacingDecoration
import app.event.ActiveCommentEvent
import app.event.ActiveDeletedEvent
import app.event.BlockUserChangeEvent
import app.event.FollowEvent
import app.event.LikeEvent
import app.event.PostStatusChangeEvent
import app.event.PostVideoLinkChangeEvent
import app.event.UserProfileChangedEvent
import app.event.VoicePlayEvent
import app.helper.ResolutionResult
import app.media.DensityUtils
import app.post2.HomeAdapter
import com.obrolix.main.R
import app.ui.listeners.ResponseCallback
import fragmentbase.BaseBindingFragment
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.event.ActivePublishEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPostListFragment : BaseBindingFragment<RefreshViewBinding>() {
    /**
     * The getter reads the lazy value when called, not during construction, so declaring it before
     * postOptionPopupProvider is fine.
     */
    val presenter: HomeAdapter
        get() = postOptionPopupProvider.value

    val postOptionPopupProvider = lazy { HomeAdapter(this@UserPostListFragment) }

    /**
     * Empty until onPreCreate runs; it is used both for fetching and for matching block events.
     */
    var userId = ""
    /**
     * Both layout ids stay 0 until onViewReady sets them.
     */
    var emptyLayoutId: Int = 0
    var blockedEmptyLayoutId: Int = 0

    override fun onDestroyView() {
        // This pairs with the unconditional register in onViewReady. EventBus throws on a second
        // registration, so each view must be torn down here before the next one registers.
        EventBus.getDefault().unregister(this)
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        presenter.onFragmentResume()
        super.onResume()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshViewBinding {
        return RefreshViewBinding.inflate(inflater, container)
    }

    override fun onPreCreate() {
        val bundle = arguments
        // A missing bundle or key gives "" instead of null.
        userId = bundle?.getString("userId").orEmpty()
    }

    override fun onViewReady() {
        EventBus.getDefault().register(this)
        emptyLayoutId = R.layout.layout_empty
        blockedEmptyLayoutId = R.layout.empty_block
        binding.contentView.setRefreshEnable(false)
        binding.contentView.setNeedRefreshScrollToTop(false)
        binding.contentView.needFootGap()

        // RecyclerView Styling
        val recyclerView = binding.contentView.recyclerView
        recyclerView.addItemDecoration(SpacingDecoration.create())
        val padding = DensityUtils.dipToPxInt(2)
        // The 2dp base gives 2dp on the sides and 4dp at the top and bottom.
        recyclerView.setPadding(padding, padding * 2, padding, padding * 2)

        // Adapter Setup
        binding.contentView.setEmptyLayoutId(emptyLayoutId)
        binding.contentView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.contentView.setDataHelper(ResolutionResult(16, this))

        loadPosts()
    }

    override fun initData() {
        loadPosts()
    }

    /**
     * Both the first load and later reloads (initData, publish events) go through here. A
     * logged-out user gets no request.
     */
    fun loadPosts() {
        if (AccountManager.getInstance().isLoggedIn()) {
            fetchPosts(
                userId, ResponseCallback(16, this)
            )
        } else {
            // The reload listener is cleared before the content view loads by itself.
            binding.contentView.setOnReloadListener(null)
            binding.contentView.initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(event: ActiveCommentEvent?) {
        // Handlers can fire between view teardown and unregistering; this guard keeps them away
        // from the binding.
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            presenter.updateComment(event.commentId, event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveDeleted(event: ActiveDeletedEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            presenter.removePost(event.postId)
            // Removing the last post switches the list to its empty layout.
            if (presenter.posts.isEmpty()) {
                binding.contentView.showEmpty()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveLikeEvent(event: LikeEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event == null) return

        val hashCode = event.source
        // Negative sources are ignored. Unlike the grid fragment, a like from another source only
        // updates in place and never reloads.
        if (hashCode < 0) {
            return
        }

        presenter.updateLike(event.likeStatus, event.likeCount, event.postId, hashCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserChangeEvent(event: BlockUserChangeEvent) {
        if (!isViewAttached()) {
            return
        }

        // The event for this user with blocked true swaps in the blocked empty layout and shows
        // it. The same user with blocked false restores the normal layout and hides it. Events for
        // other users change nothing.
        if (userId == event.userId && event.blocked) {
            binding.contentView.setEmptyLayoutId(blockedEmptyLayoutId)
            binding.contentView.showEmpty()
        } else if (event.userId == userId) {
            binding.contentView.setEmptyLayoutId(emptyLayoutId)
            binding.contentView.hideEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            presenter.updateFollow(
                event.attention,
                event.mutualAttention,
                event.userId
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostStatusChangeEvent(event: PostStatusChangeEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            presenter.updateStatus(event.status, event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVideoLinkChangeEvent(event: PostVideoLinkChangeEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            val adapter = presenter
            val postId = event.postId
            // An empty postId or videoUrl skips the update.
            if (!TextUtils.isEmpty(postId)) {
                val videoUrl = event.videoUrl
                if (!TextUtils.isEmpty(videoUrl)) {
                    // Refresh every item of this post whose video link changed
                    val posts = adapter.posts
                    val size = posts.size
                    // Every entry with a matching id is checked. If two entries share the id and
                    // one already has the new URL, only the other is updated and notified.
                    for (i in 0 until size) {
                        val bean: PostInfoBean = posts[i]
                        if (postId == bean.id && videoUrl != bean.videoUrl) {
                            bean.videoUrl = videoUrl
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVoicePlayEvent(event: VoicePlayEvent?) {
        if (!isViewAttached()) {
            return
        }

        if (event != null) {
            presenter.onPostVoicePlayEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishActiveEvent(event: ActivePublishEvent?) {
        if (!isViewAttached()) {
            return
        }

        // Any publish event triggers a full reload of this user's posts.
        loadPosts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChangedEvent(event: UserProfileChangedEvent?) {
        if (!isViewAttached()) {
            return
        }

        // The event's contents are not read; any profile change refreshes the adapter.
        presenter.refreshUserProfile()
    }
}
