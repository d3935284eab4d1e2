/*
 * Shows one post's info panel: author, follow button, title and text, translate button, topic,
 * time and place, comment count, like and wow controls. Set postBean first, then call bindData,
 * which fills the views and attaches click handlers. Follow, like and wow states are redrawn by
 * jobs launched on the main thread in the host's lifecycleScope. While the view is attached to a
 * window, it subscribes to EventBus. Events for this post or author update the shared PostInfoBean
 * in place and then relaunch the matching state job.
 */
package com.obrolix.short_video_player.view

import app.account.AccountManager
import app.clicks.LazyValueProvider as ActionSupplier
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callback.VoidCallback
import app.dynamic.dialog.ActionSupplier as LazyValueProvider
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.R
import databinding.PostInfoBinding
import event.CommentEvent
import app.event.FollowEvent
import app.event.LikeCountEvent
import app.event.LikeEvent
import app.event.WowStatusEvent
import app.chat.ViewBindingFactory
import image.glide.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import postinfo.FollowStateJob
import app.postinfo.LikeStatusJob
import postinfo.PostInfoActionListener
import app.postinfo.PostInfoClickListener
import postinfo.WowStateJob
import app.media.AppUtils
import app.media.LocalizedStrings

class PostInfoDialogView(context: Context) : FrameLayout(context, null) {
    /**
     * The binding is created on first access, and the init block forces that at construction by
     * adding its root to fill this layout.
     */
    private val bindingLazy = lazy(ViewBindingFactory(context, 10))
    private inline val binding: PostInfoBinding get() = bindingLazy.value as PostInfoBinding

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    var postBean: PostInfoBean? = null

    /**
     * Guards EventBus registration so that repeated attach or detach calls register or unregister
     * at most once.
     */
    private var attached = false

    private val translateClickLazy = lazy(LazyValueProvider(8, this))

    private inline val onTranslateClick: View.OnClickListener get() = translateClickLazy.value as View.OnClickListener

    /**
     * Replaced through setOnClickComment. The comment area's listener calls whatever value this
     * property holds at click time, so changing it after bindData still takes effect.
     */
    var commentClickListener: VoidCallback = ActionSupplier(27)

    fun bindData() {
        // bindData does nothing until postBean is set.
        val postBean = this.postBean ?: return

        binding.userLayout.setOnClickListener(PostInfoActionListener(this, 0))
        ImageLoader.load(context, postBean.userBean.avatar, binding.avatar)
        binding.nickname.text = postBean.userBean.userNiceName
        binding.expertSign.isVisible = postBean.userBean.expertSign?.isNotEmpty() == true

        binding.follow.setOnClickListener(PostInfoClickListener(this, postBean, 1))
        updateFollowState(postBean)

        binding.commentLayout.setOnClickListener { commentClickListener.invoke() }

        binding.title.text = postBean.title
        binding.title.isVisible = !postBean.title.isNullOrEmpty()
        binding.content.text = postBean.text
        binding.content.isVisible = !postBean.text.isNullOrEmpty()
        // Shown only when the user is logged in and at least one of title or text is non-empty.
        binding.translate.isVisible = !(TextUtils.isEmpty(postBean.text) && TextUtils.isEmpty(postBean.title)) && AccountManager.getInstance().isLogin()
        binding.translate.setOnClickListener(onTranslateClick)

        binding.topicLayout.setOnClickListener(PostInfoActionListener(this, 1))

        // the default community hall topic is not shown
        if (postBean.topicName?.isEmpty() == false && postBean.topicName != "社区大厅") {
            binding.topicLayout.visibility = View.VISIBLE
            binding.topicName.text = postBean.topicName
            // When topicBean is null the count text is not touched. A null concatNum is shown as
            // the formatted value of 0.
            if (postBean.topicBean != null) {
                binding.topicCount.text = AppUtils.formatCount(postBean.topicBean?.concatNum ?: 0)
            }
        } else {
            binding.topicLayout.visibility = View.GONE
        }

        // Builds the place as city, then "·" and address when each is present. For example, city
        // "A" with address "B" gives "A·B", city "A" alone gives "A", and address "B" alone gives
        // "·B".
        var place = if (postBean.city.isNullOrEmpty()) "" else postBean.city + ""
        if (!TextUtils.isEmpty(postBean.address)) place = place + "·" + postBean.address

        // With no place, only the date is shown; otherwise both go through the formatted string
        // resource.
        if (TextUtils.isEmpty(place)) {
            binding.timePlace.text = postBean.dateTime
        } else {
            binding.timePlace.text = LocalizedStrings.getFormattedString(
                R.string.post_place_format_str, postBean.dateTime, place
            )
        }

        // A count of zero shows the generic comment label instead of a number.
        binding.commentCount.text = if (postBean.commentNum == 0) LocalizedStrings.getString(R.string.comment) else postBean.commentNumString

        updateLikeState(postBean)

        binding.likeLayout.setOnClickListener(PostInfoClickListener(this, postBean, 2))

        updateWowState(postBean)

        binding.wowLayout.setOnClickListener(PostInfoClickListener(this, postBean, 3))
    }

    /**
     * Nothing happens if the context is not a LifecycleOwner. Otherwise the job runs on the main
     * thread and is cancelled with that lifecycle. The same holds for the wow and like updates
     * below.
     */
    fun updateFollowState(postBean: PostInfoBean) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main, block = FollowStateJob(this, postBean, null))
    }

    fun updateWowState(postBean: PostInfoBean) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main, block = WowStateJob(this, postBean, null))
    }

    fun updateLikeState(postBean: PostInfoBean) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main, block = LikeStatusJob(this, postBean, null))
    }

    fun setOverlayAlpha(alpha: Float) = binding.overlay.setAlpha(alpha)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveCommentEvent(event: CommentEvent) {
        val postBean = postBean ?: return

        // Events for other posts are ignored; every event handler here filters on the bound post
        // id or author id first.
        if (event.postId != postBean.id) {
            return
        }

        // The count is written into the shared bean, so other holders of the same PostInfoBean see
        // the new value.
        postBean.commentNum = event.commentNum

        binding.commentCount.text = if (postBean.commentNum == 0) LocalizedStrings.getString(R.string.comment) else postBean.commentNumString
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!attached) {
            EventBus.getDefault().register(this)
            attached = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (attached) {
            EventBus.getDefault().unregister(this)
            attached = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        val postBean = postBean ?: return

        val userBean = postBean.userBean
        if (event.userId != userBean.id) {
            return
        }

        // Both follow flags are stored on the author before the follow job is relaunched, so the
        // job reads the updated state.
        userBean.setIsAttention(event.isAttention)
        userBean.setMutualAttention(event.mutualAttention)

        updateFollowState(postBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostHotNumChangeEvent(event: LikeCountEvent) {
        val postBean = postBean ?: return

        if (event.postId != postBean.id) {
            return
        }

        // A wow-count change and a wow-status change both end in updateWowState, which redraws the
        // wow control from the bean.
        postBean.wows = event.wows

        updateWowState(postBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostLikeEvent(event: LikeEvent) {
        val postBean = postBean ?: return

        if (event.postId != postBean.id) {
            return
        }

        // Like status and count are both stored before the like state is redrawn.
        postBean.setIsLike(event.isLike)
        postBean.likeNum = event.likeNum

        updateLikeState(postBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostWowChangeEvent(event: WowStatusEvent) {
        val postBean = postBean ?: return

        val eventInfo = event
        if (eventInfo.postId != postBean.id) {
            return
        }

        postBean.wowStatus = eventInfo.wowStatus

        updateWowState(postBean)
    }

    fun setOnClickComment(onClickComment: VoidCallback) {
        commentClickListener = onClickComment
    }

    fun setPaddingBottom(padding: Int) {
        // Only the bottom padding changes; the content area keeps its current left, top and right
        // padding.
        binding.contentLayout.setPadding(binding.contentLayout.paddingLeft, binding.contentLayout.paddingTop, binding.contentLayout.paddingRight, padding)
    }

    companion object {
        /** The panel's view binding, for the jobs and click handlers that redraw it. */
        @JvmStatic
        fun bindingOf(view: PostInfoDialogView): PostInfoBinding = view.binding
    }
}
