/*
 * Shows one post's comments inside a draggable bottom sheet, where the user can reply to a
 * comment, delete one or expand and collapse its replies, while the comment count and likes stay
 * in step with EventBus events. The first attach registers for events and wires up the list, the
 * empty layout, the header and the close button. Detach reverses this and cancels the named
 * PostApi requests. The attached flag makes both paths run once per attach/detach pair. Replies go
 * through a single SelectionSource dialog keyed by getCommentCache, and dragListener tells the
 * sheet whether it may be dragged as the list scrolls.
 */
package com.obrolix.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.PostApi
import base.HostActivity
import binding.ChatActionPanelBinding
import cache.CacheKeys
import app.choosevideo.AbsActivity
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.R
import app.dialogs.SelectionSource
import events.CommentCountEvent
import app.event.LikeCountEvent
import app.event.LikeEvent
import app.event.WowStatusEvent
import app.feed2.PostCommentClickListener
import app.common.ClipboardHolder
import app.ui.listeners.ActivityCallback
import app.ui.listeners.DismissListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.helper.ResolutionResult
import app.popup.CallbackAdapter
import app.post2.CommentActionListener
import app.post2.CommentAdapter
import app.chat.MultiScrollListener
import app.callback.SearchUserCallback
import sheet.DragSheetContent
import task.ConversationCallback
import app.media.AppUtils
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.media.TextUtil

class PostCommentDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DragSheetContent, CommentActionListener,
    SearchUserCallback, View.OnClickListener {

    /** As the comment sheet builds it; the second value is not used. */
    constructor(context: Context, flags: Int) : this(context, null)

    /**
     * Must be set before getCommentCache or a tap on the author runs, since both use !!.
     * onAttachedToWindow only loads the list when it is non-null.
     */
    var postInfo: PostInfoBean? = null
    var presenter: CommentAdapter? = null
    @JvmField
    var commentCache: String? = null
    /**
     * The comment being replied to. Null means the reply goes to the post itself. resetComments
     * clears it.
     */
    var selectedComment: PostCommentBean? = null
    /**
     * showCommentDialog opens a new dialog only while this is null, so at most one dialog is
     * created from here.
     */
    var commentDialog: SelectionSource? = null
    /**
     * Set to true by resetComments.
     */
    var dataChanged = false

    val binding by lazy { ChatActionPanelBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Guards registration so that repeated attach or detach calls neither register with EventBus
     * twice nor unregister twice.
     */
    var attached = false
    @JvmField var closeListener: () -> Unit = {}
    private var dragListener: (Boolean) -> Unit = {}

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Builds the draft key from the post id plus either the post's uid with "0","0" (no selection)
     * or the selected comment's uid, commentId and id. Each reply target therefore gets its own
     * key.
     */
    private fun getCommentCache(): String {
        var uid = postInfo!!.uid
        var cid = "0"
        var ccid = "0"
        if (selectedComment != null) {
            uid = selectedComment!!.uid
            cid = selectedComment!!.commentId
            ccid = selectedComment!!.id
        }
        return CacheKeys.build(postInfo!!.id, uid!!, cid, ccid)
    }

    /**
     * Called after the comments change. It reloads the list, drops the reply target and closes any
     * open reply dialog.
     */
    fun resetComments() {
        dataChanged = true
        binding.refreshView.initData()
        selectedComment = null
        commentDialog?.dismiss()
    }

    // Tells the sheet whether it may be dragged, based on the list's content and scroll position.
    fun checkCanDrag() {
        // An empty list always allows dragging. If presenter is null, list is null, so the code
        // falls through to the scroll check.
        val list = presenter?.list
        if (list != null && list.isEmpty()) {
            dragListener.invoke(true)
            return
        }
        val manager = binding.refreshView.getRecyclerView().layoutManager as? LinearLayoutManager
        // The fallback 0 is never used for a callback, because nothing is invoked when manager is
        // null.
        val position = manager?.findFirstVisibleItemPosition() ?: 0
        if (manager != null) {
            val first = manager.findViewByPosition(position)
            if (first != null) {
                // Dragging is allowed only when item 1 is the first visible one and its top is not
                // cut off. With item 0 or item 3 first, it reports false. If the view for that
                // position is not laid out, nothing is reported.
                dragListener.invoke(position == 1 && first.top >= 0)
            }
        }
    }

    /**
     * Shows the count through AppUtils.formatCount, then reloads the list.
     */
    fun refreshCommentCount() {
        binding.tvCommentNum.text =
            LocalizedStrings.formatString(R.string.s_comment_total, AppUtils.formatCount(postInfo?.commentNum ?: 0))
        binding.refreshView.initData()
    }

    /**
     * Asks for the next page of replies, using the parent's childPage, under the parent node. A
     * bean without a parent node is ignored.
     */
    override fun onReplyClick(bean: PostCommentBean) {
        val comment = bean.parentNodeBean ?: return
        PostApi.requestReplies(comment.id, comment.childPage, ActivityCallback(17, comment, this))
    }

    override fun onReplyClicked(bean: PostCommentBean) {
        // A logged-out user gets the sheet closed instead of a reply box. This cast requires the
        // context to be an AbsActivity.
        if (!(context as AbsActivity).isLoggedIn()) {
            closeListener.invoke()
            return
        }
        selectedComment = bean
        // The title is the localized "reply" string joined with the target user's nickname.
        showCommentDialog(TextUtil.contact(LocalizedStrings.getString(R.string.s_reply), bean.userBean.userNiceName))
    }

    fun showCommentDialog(title: String) {
        if (commentDialog == null) {
            commentDialog = SelectionSource()
            commentDialog?.apply {
                callback = CallbackAdapter(18, this@PostCommentDialogView)
                dismissListener = DismissListener(2, this@PostCommentDialogView)
            }
            // The current activity must be a HostActivity, or this cast throws.
            commentDialog!!.show(
                (ClipboardHolder.currentActivity!! as HostActivity).supportFragmentManager,
                title,
                getCommentCache()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(event: CommentCountEvent) {
        if (!attached) {
            return
        }
        val post = postInfo
        // Only events for this post with a non-zero count apply. The raw count is shown without
        // formatCount.
        if (post != null && event.postId == post.id && event.count != 0) {
            presenter?.postInfo?.commentNum = event.count
            binding.tvCommentNum.text = LocalizedStrings.formatString(R.string.s_comment_total, event.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveLikeEvent(event: LikeEvent) {
        if (!attached) {
            return
        }
        val post = postInfo
        if (post == null || event.postId != post.id) {
            return
        }
        // Forwards the like change to the post header row.
        presenter?.headerHolder?.updateLike(event.kind, event.count, event.postId, event.userId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A second attach without a detach in between skips all the wiring below.
        if (attached) {
            return
        }
        EventBus.getDefault().register(this)

        binding.headerView.setOnClickListener(PostCommentClickListener(this, 0))
        binding.tvCommentNum.text =
            LocalizedStrings.formatString(R.string.s_comment_total, AppUtils.formatCount(postInfo?.commentNum ?: 0))
        binding.root.findViewById<View>(R.id.btn_close).setOnClickListener(PostCommentClickListener(this, 1))
        // The bottom bar stays hidden.
        binding.bottomBar.visibility = GONE

        binding.refreshView.setEmptyLayoutId(R.layout.layout_comment_empty)
        binding.refreshView.getEmptyLayout().findViewById<View>(R.id.btn_action)
            .setOnClickListener(PostCommentClickListener(this, 2))
        // Pull-to-refresh is off, so the list reloads only through initData calls.
        binding.refreshView.setRefreshEnable(false)
        binding.refreshView.setLayoutManager(LinearLayoutManager(context))
        binding.refreshView.getRecyclerView().apply {
            // With clipToPadding off, the 10dp bottom padding lets the last row scroll clear of
            // the edge.
            clipToPadding = false
            setPadding(0, 0, 0, DensityUtils.dp2px(10))
            // Scroll kind 3 calls updateCanDrag, so checkCanDrag runs on every scroll.
            addOnScrollListener(MultiScrollListener(3, this@PostCommentDialogView))
        }
        binding.refreshView.setDataHelper(ResolutionResult(18, this))

        if (postInfo != null) {
            binding.refreshView.initData()
        }
        // Set only after all wiring is done. Events that arrive earlier are dropped by the
        // handlers' checks.
        attached = true
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_user || id == R.id.tv_user_name) {
            // Both the avatar and the name open the post author's profile.
            AppUtils.openUserHome(context, postInfo!!.uid)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (!attached) {
            return
        }
        EventBus.getDefault().unregister(this)
        attached = false

        // Drops the data helper and the adapter's listener so that late results no longer reach
        // this view.
        binding.refreshView.setDataHelper(null)
        presenter?.commentListener = null
        // Cancels pending calls by tag: loading comments, comment likes, replies, deletion,
        // wow/unwow and post likes.
        PostApi.cancelRequest("getActiveComments")
        PostApi.cancelRequest("setActiveCommentLike")
        PostApi.cancelRequest("getActiveCommentReply")
        PostApi.cancelRequest("deleteComment")
        PostApi.cancelRequest("wowPost")
        PostApi.cancelRequest("cancelWowPost")
        PostApi.cancelRequest("activeAddLike")
    }

    // Nothing in this view depends on the hot count.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostHotNumChangeEvent(event: LikeCountEvent) {
    }

    // Nothing in this view depends on the wow state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostWowChangeEvent(event: WowStatusEvent) {
    }

    override fun setOnCanDragChange(canDragChange: (Boolean) -> Unit) {
        dragListener = canDragChange
    }

    override fun setOnClickClose(onClickClose: () -> Unit) {
        closeListener = onClickClose
    }

    override fun setPaddingBottom(padding: Int) {
        // Changes only the bottom padding of the content and keeps the other three sides.
        binding.content
            .setPadding(binding.content.paddingLeft, binding.content.paddingTop, binding.content.paddingRight, padding)
    }

    override fun onExpandClick(bean: PostCommentBean) {
        if (postInfo == null) {
            return
        }
        // The options dialog offers a single entry, delete. Its choice goes to
        // ConversationCallback kind 18 along with the bean.
        val s = arrayOf(R.string.delete)
        AppUtils.showOptionsDialog(context, s, ConversationCallback(18, bean, this))
    }

    override fun onMoreClick(bean: PostCommentBean) {
        val comment = bean.parentNodeBean ?: return
        // Collapsing removes the loaded replies and resets childPage to 1, so the next expand in
        // onReplyClick starts from the first page again.
        comment.removeChild()
        comment.childPage = 1
        presenter?.notifyDataSetChanged()
    }

    // The row callbacks of CommentActionListener and SearchUserCallback, under this panel's names.
    override fun onExpandReplies(postCommentBean: PostCommentBean) = onReplyClick(postCommentBean)

    override fun onCommentSelected(postCommentBean: PostCommentBean) = onExpandClick(postCommentBean)

    override fun onCollapseReplies(postCommentBean: PostCommentBean) = onMoreClick(postCommentBean)

    override fun onItemClick(obj: Any?) {
        if (obj is PostCommentBean) onReplyClicked(obj)
    }

    companion object {
        /** = view.checkCanDrag() (MultiScrollListener kind 3: the comment list scrolled). */
        @JvmStatic
        fun updateCanDrag(view: PostCommentDialogView) = view.checkCanDrag()

        /** What the view's default (no-op) callbacks give back (EntityAction reads it). */
        @JvmField
        val INITIAL_STATE: Unit = Unit
    }
}
