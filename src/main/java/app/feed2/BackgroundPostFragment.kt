/*
 * Shows a two-column staggered feed page and, through a banner at its top, tracks a post that is
 * being published in the background. initViews must run first: it finds the banner and the refresh
 * view, registers the page as DebugConfig.publishService and sets up the list. Most later methods
 * read banner with !! and throw if it is still null. createPostTask turns the banner's current
 * task into a draft entity, builds a fresh post task from it and stores that on the banner.
 * retryPost and showPublishSuccess move the banner to state 3 or state 2, show a toast and refresh
 * its status view.
 */
package app.feed2

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dispatch4.LocalMediaItem
import app.base.PageBase
import app.model.DebugConfig
import app.model.EntityAction
import app.model.PostTaskFactory
import app.model.TopicFeedItem
import app.refresh.DataHelperFactory
import app.share.InviteShareHelper
import app.chat.ActionRunner
import app.util.RunnableHelper
import app.media.AppUtils
import app.media.DensityUtils
import com.obrolix.common.bean.PostDraftEntity
import com.obrolix.common.event.PostPublishSuccessEvent
import com.obrolix.main.views.BackgroundPostBanner
import org.greenrobot.eventbus.EventBus
import java.io.File

class BackgroundPostFragment(context: Context, container: FrameLayout) :
    BasePostFragment(context, container), InviteShareHelper {

    /** The banner whose share action shares the published post (ActionRunner 8 closes it then). */
    override val popup: BackgroundPostBanner get() = banner!!

    override val context: Context get() = (this as PageBase).context

    /**
     * Stays null until initViews assigns it; every later use goes through !!, so calling into the
     * page before initViews throws.
     */
    @JvmField
    var banner: BackgroundPostBanner? = null

    /** The publish banner, which shows the running upload's progress. */
    val bannerController: BackgroundPostBanner
        get() = banner!!

    /**
     * Same instance handed to refreshView in initViews, kept so the two-span grid can be reached
     * later.
     */
    @JvmField
    var layoutManager: StaggeredGridLayoutManager? = null

    @JvmField
    var pendingCount: Int = 0

    /** The home tab this page stands in (MainTabsPage sets 0). */
    @JvmField
    var tabIndex: Int = 0

    override fun getLayoutId(): Int {
        return 2131558795
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initViews() {
        super.initViews()
        val root = view
        banner = root.findViewById(2131361925)
        // Registers this page globally, so code that holds DebugConfig.publishService reaches this
        // page and its banner.
        DebugConfig.publishService = this
        val bgFragmentClickListener = EntityAction(12)
        banner!!.setOnClickRetry(bgFragmentClickListener)
        refreshView = root.findViewById(2131362787)
        refreshView.needFootGap()
        refreshView.needRefreshedResetLayoutManager()
        refreshView.setEmptyLayoutId(2131558780)
        val recyclerView = refreshView.recyclerView
        // Sets 2 dp of padding on the sides and 4 dp on top, with clipping off so items scroll
        // under the padding instead of being cut at it.
        val horizontalPadding = DensityUtils.dipToPxInt(2)
        recyclerView.setPadding(horizontalPadding, DensityUtils.dipToPxInt(4), horizontalPadding, 0)
        recyclerView.setClipToPadding(false)
        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans to close
        // gaps; the null item animator below also drops change animations.
        lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        layoutManager = lm
        refreshView.setLayoutManager(lm)
        refreshView.recyclerView.setItemAnimator(null)
        // The data helper is attached last, after the layout manager is in place; the actual load
        // starts only from loadDataIfVisible.
        refreshView.setDataHelper(DataHelperFactory(19, this))
    }


    override fun loadDataIfVisible() {
        // needsLoad is cleared before initData, so repeated calls load once until something sets
        // the flag again, as the home tab's double tap does.
        if (needsLoad) {
            needsLoad = false
            val refresh = refreshView
            refresh?.initData()
        }
    }



    /**
     * Picks the media by sortOrder: 1 maps every item to its absolute path as pics, 2 takes the
     * first item as video, 3 takes the first item as voice, and any other value leaves all three
     * null. For example, sortOrder 2 with one item at /a.mp4 gives video "/a.mp4". first() throws
     * on an empty list.
     */
    fun createPostTask(): TopicFeedItem {

        val nowTask = banner!!.nowTask

        var voice: String? = null
        var video: String? = null
        var pics: List<String>? = null
        if (nowTask.sortOrder == 1) {
            // The unchecked cast only fails while mapping, when an element is not a
            // LocalMediaItem.
            val collection = nowTask.images as Iterable<LocalMediaItem>
            pics = collection.map { item -> item.file.absolutePath }
        } else if (nowTask.sortOrder == 2) {
            video = (nowTask.images.first() as LocalMediaItem).file.absolutePath
        } else if (nowTask.sortOrder == 3) {
            voice = (nowTask.images.first() as LocalMediaItem).file.absolutePath
        }
        // Arguments are positional; the task's timestamp follows video, and replyCount, with 0 for
        // null, follows voice. The draft is read straight back below.
        val entity = PostDraftEntity(
            "BackgroundPostTaskDraft",
            System.currentTimeMillis(),
            nowTask.sortOrder,
            nowTask.title,
            nowTask.content,
            nowTask.topic,
            nowTask.location,
            pics,
            video,
            nowTask.timestamp,
            voice,
            nowTask.replyCount ?: 0
        )

        // A null title or null content becomes "", and each pic path is wrapped in a File. The
        // built task replaces banner.task and is also returned.
        val task = PostTaskFactory.create(entity.type, entity.title ?: "", entity.content ?: "",
            entity.topicInfo, entity.locationInfo,
            entity.pics?.let { list -> list.map { path -> File(path) } }, entity.video,
            entity.videoDuration, entity.voice, entity.voiceDuration).toPostTask()

        val banner = this.banner!!
        banner.task = task

        return task
    }


    override fun onResume() {
        val recyclerView = refreshView.recyclerView
        // Posting to the RecyclerView defers RunnableHelper(29) until the view's queue runs; when
        // recyclerView is null, nothing is posted.
        recyclerView?.post(RunnableHelper(29, this))
    }


    /**
     * Acts only when the banner has a current task. The state is set before updateStatusView so
     * the view shows state 3, and the progress is stopped afterwards.
     */
    fun retryPost() {
        val banner = this.banner
        val task = banner!!.nowTask
        if (task != null) {
            banner.state = 3
            AppUtils.showToastById(2131951676)
            banner.updateStatusView()
            banner.stopProgress()
        }
    }


    /**
     * Marks the banner as state 2 and toasts. It then queues RunnableHelper(28) on the banner's
     * handler for 4000 ms later and broadcasts PostPublishSuccessEvent on the default EventBus.
     * Last, the share click is bound to ActionRunner 8 with the new topicId.
     */
    fun showPublishSuccess(topicId: String) {
        val banner = banner!!
        banner.state = 2
        AppUtils.showToastById(2131951678)
        banner.updateStatusView()
        banner.handler.postDelayed(RunnableHelper(28, banner), 4000)
        EventBus.getDefault().post(PostPublishSuccessEvent())
        banner.setOnClickShare(ActionRunner(8, this, topicId))
    }

}
