/*
 * Fragment that shows a topic's comments in a list inside a refresh view. onPreCreate reads
 * topicId from the arguments. onViewReady then sets up the list and starts the first load through
 * initData. EventBus events about comments, deletions, likes and follows arrive on the main thread
 * and are passed to the shared presenter, which updates the matching items.
 */
package app.topic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.decoration.SpacingDecoration
import app.refresh.DataHelperFactory
import app.binding.DualRefreshBinding
import app.dynamic.dialog.ActionSupplier
import app.post2.HomeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrolix.common.custom.CommonRefreshView
import androidx.viewbinding.ViewBinding
import fragmentbase.BaseBindingFragment
import org.greenrobot.eventbus.ThreadMode
import app.event.ActiveCommentEvent as CommentEvent
import app.event.ActiveDeletedEvent as DeleteEvent
import app.event.FollowEvent
import app.event.LikeEvent

/**
 * Registers for EventBus in onViewReady and again in onStart, and unregisters in onStop, so events
 * posted while stopped are not delivered.
 */
class TopicCommentsFragment : BaseBindingFragment<DualRefreshBinding>() {

    /**
     * Created on first access. The cast throws if the supplier returns anything other than a
     * HomeAdapter.
     */
    val presenter: HomeAdapter by lazy { ActionSupplier(2, this).invoke() as HomeAdapter }
    var topicId: String = ""

    override fun onStart() {
        super.onStart()
        // The check skips registering again when onViewReady has already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // The presenter is cleared before the base class finishes destruction.
        presenter.clear()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DualRefreshBinding {
        val rootView = inflater.inflate(2131558580, parent, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root must be a CommonRefreshView, or this cast throws.
        val commonRefreshView = rootView as CommonRefreshView
        // The one inflated view fills both arguments, so binding.secondaryView refers to the root
        // view itself.
        return DualRefreshBinding(
            commonRefreshView,
            commonRefreshView
        )
    }

    override fun onPreCreate() {
        val bundle: Bundle? = arguments
        // If there is no bundle or no topicId key, topicId becomes an empty string.
        topicId = bundle?.getString("topicId") ?: ""
    }

    override fun onViewReady() {
        EventBus.getDefault().register(this)
        // Pull-to-refresh is turned off, so this screen loads only through initData.
        binding.secondaryView.setRefreshEnable(false)
        binding.secondaryView.needFootGap()
        binding.secondaryView.setEmptyLayoutId(2131558781)

        val recyclerView = binding.secondaryView.recyclerView
        // Turning clipToPadding off lets rows draw into the list's padding area.
        recyclerView.clipToPadding = false

        recyclerView.addItemDecoration(SpacingDecoration.create())

        binding.secondaryView.setLayoutManager(LinearLayoutManager(context))
        binding.secondaryView.setDataHelper(DataHelperFactory(17, this))

        // initData runs last, after the list already has its layout manager and data helper.
        initData()
    }

    override fun initData() {
        // Clearing the presenter before the view reloads drops items left over from an earlier
        // load.
        presenter.clear()
        binding.secondaryView.initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(event: CommentEvent?) {
        // Null events are ignored, and the same holds for each handler below.
        if (event != null) {
            presenter.updateComment(event.commentId, event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveDeleted(event: DeleteEvent?) {
        if (event != null) {
            presenter.removeActive(event.postId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveLikeEvent(event: LikeEvent?) {
        if (event != null) {
            presenter.updateLike(event.likeStatus, event.likeCount, event.postId, event.source)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent?) {
        if (event != null) {
            presenter.updateFollow(event.attention, event.mutualAttention, event.userId)
        }
    }

}
