/*
 * Dispatches on the integer [action] to one small job per code from 0 to 25, and any other code
 * falls to the comment-reply branch. Each job casts [target] to the type its code expects, then
 * either performs a side effect or builds and returns an object such as a binding, adapter, view
 * model or video engine. The instance is itself a () -> Any? function, so it can be passed
 * wherever a no-argument callback is wanted, as PostCommentDialogFragment does with code 0 for its
 * close button. The private extensions at the end supply the names that some branches read.
 */
package app.dynamic.dialog

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapters.TaggedHandler
import app.binding.ItemLinkedreplyBindingJava
import app.binding.PostBannerBinding
import fragmentbase.BaseBindingFragment
import app.messages.CommentViewHolder
import chat.image.ConversationListFragment
import app.chat.FlowState
import app.chat.binding.ItemGroupInviteBinding
import app.chat.holder.ActivityCallbackAction
import app.chat.holder.GroupInviteHolder
import app.chat.holder.LocationMsgViewHolder
import app.chat.FlowState as ChatMediaViewModel
import app.choosevideo.AbsActivity
import app.conversation2.ChatMessageAdapter
import app.conversation2.ChatMsgAdapter
import app.conversation2.ImageMsgAdapter
import app.dialogs.ActionSheetDialog
import app.dialogs.DismissibleSheetDialog
import app.dialogs.binding.ActionSheetBinding
import app.dialogs.binding.DismissibleSheetBinding
import app.popup.CallbackAdapter
import app.controller.DialogController as ClickListener
import app.feed.video.SecondaryEngineListener
import app.feed.video.GroupMemberListener as VideoPreviewFragment
import app.feed2.UserProfilePage
import app.account.AccountManager
import app.media.AppUtils
import app.common.ClipboardHolder
import app.post2.HomeAdapter
import app.topic.TopicCommentsFragment
import app.userpost.UserPostListFragment
import com.obrolix.common.bean.PostPreDataType as PostDetailType
import com.obrolix.main.R
import com.obrolix.main.views.BackgroundPostBanner
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.GroupInvitationDetailsActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ss.ttvideoengine.TTVideoEngine
import androidx.fragment.app.Fragment as ItemCollector
import binding.ItemBinding

/**
 * Runs one of several small actions, selected by [action], on [target].
 */
class ActionSupplier(val action: Int, val target: Any?) : () -> Any? {

    /**
     * Builds action 24 with the message entity as its target.
     */
    constructor(viewModel: ChatMediaViewModel, msgEntity: ChatMsgEntity) : this(24, msgEntity)

    /**
     * Each branch's last expression is the result. A target of another type throws
     * ClassCastException, and a null target also fails in every branch except 22.
     */
    override fun invoke(): Any? = when (action){
        0->{
            (target as PostCommentDialogFragment).dismiss()
        }
        1->{
            // Inflates with no parent and attachToRoot false, so the returned binding's root is
            // detached and gets no layout params from a parent.
            ItemLinkedreplyBindingJava.inflate((target as ItemCollector).layoutInflater, null, false)
        }
        2->{
            val viewModel = target as TopicCommentsFragment
            HomeAdapter(viewModel.activity).apply {
                // The topic id goes into biddingEntryId and the detail type marks the posts as
                // topic posts. Code 3 does the same with the user id and UserPost.
                biddingEntryId = viewModel.topicId
                postDetailType = PostDetailType.TopicPost
            }
        }
        3->{
            val viewModel = target as UserPostListFragment
            HomeAdapter(viewModel.activity).apply {
                biddingEntryId = viewModel.userId
                postDetailType = PostDetailType.UserPost
            }
        }
        4->{
            PostBannerBinding.inflate(LayoutInflater.from((target as BackgroundPostBanner).context))
        }
        5->{
            val viewModel = target as UserProfilePage
            // Scoped to the host activity, so every caller using that activity gets the same
            // FlowState. The cast throws if the page's context is not an AbsActivity.
            ViewModelProvider(viewModel.hostContext as AbsActivity)[FlowState::class.java]
        }
        6->{
            // apply yields its receiver, so the configured engine is returned. It loops playback,
            // and its callback receives both the preview target and this engine.
            val ttVideoEngine = TTVideoEngine((target as VideoPreviewFragment).context, 0)
            ttVideoEngine.apply {
                setLooping(true)
                setIntOption(199, 1)
                setVideoEngineCallback(SecondaryEngineListener(target, this))
            }
        }
        // Marks the pull-to-refresh as failed, then shows the retry hint toast. Code 14 shows the
        // same toast after running its callback.
        7->{
            (target as SmartRefreshLayout).finishRefresh(false)
             AppUtils.showToastById(R.string.getdata_hint_repull)
        }
        8->{
            ClickListener(6, (target as PostInfoDialogView))
        }
        // If loadingBinder is null nothing runs, and the branch returns Unit either way.
        9->{
            (target as ChatMsgAdapter).loadingBinder?.invoke()
            Unit
        }
        10->{
            ActionSheetBinding.inflate((target as ActionSheetDialog).layoutInflater, null, false)
        }

        11->{
            DismissibleSheetBinding.inflate((target as DismissibleSheetDialog).layoutInflater, null, false)
        }
        12->{
            (target as GroupInviteHolder).recyclerView.reset()
            Unit
        }
        13->{
            (target as LocationMsgViewHolder).recyclerView.reset()
            Unit
        }
        14->{
            (target as ActivityCallbackAction).invoke()
            AppUtils.showToastById(R.string.getdata_hint_repull)
        }
        // Uses the activity-scoped FlowState when the fragment is attached. If activity is null,
        // it returns a new FlowState that is shared with nothing.
        15->{
            (target as BaseBindingFragment<*>).activity?.let { ViewModelProvider(it)[FlowState::class.java] } ?: FlowState()
        }
        16->{
           // The !! throws NullPointerException when ClipboardHolder.instance has not been set.
           ImageMsgAdapter(ClipboardHolder.instance!!, CallbackAdapter(25, target as ChatImageGalleryActivity))
        }
        17->{
            (target as ChooseFriendsCreateGroupActivity).dismissLoading()
            AppUtils.showToastById(R.string.valid_choose_friends)
        }
        18->{
            (target as ChooseFriendsJoinGroupActivity).dismissLoading()
            AppUtils.showToastById(R.string.getdata_hint_repull)
        }
        19->{
            ItemGroupInviteBinding.inflate((target as GroupInvitationDetailsActivity).layoutInflater)
        }
        20->{
            val viewModel = target as PreviewChatImgActivity
            // Reads the companion's chatId and autoPlay through the extensions below. The pager
            // keeps two pages on each side and scrolls horizontally, and the adapter is returned
            // to the caller.
            ChatMessageAdapter(viewModel, PreviewChatImgActivity.imageUrl, PreviewChatImgActivity.isSelf).apply {
                with(viewModel.binding.vp){
                    offscreenPageLimit = 2
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                }
            }
        }
        21->{
            (target as RemoveGroupMembersActivity).finishLoading()
            Unit
        }
        22->{
            // Returns the target unchanged, null included.
            target
        }
        23->{
            val viewModel = target as ConversationListFragment
            val intent = Intent().apply {
                // An explicit intent by class name within AccountManager.packageName, carrying the
                // current user's uid as toUid.
                setClassName(AccountManager.packageName, "com.obrolix.main.activity." + "FollowActivity")
                putExtra("toUid", AccountManager.getInstance().getUid())
            }
            // requireActivity throws IllegalStateException when the fragment is not attached.
            viewModel.requireActivity().startActivity(intent)
        }
        24->{
            // Only checks the type: a target that is not a ChatMsgEntity throws, otherwise Unit is
            // returned.
            target as ChatMsgEntity
            Unit
        }
        25->{
            (target as TaggedHandler).togglePin()
            Unit
        }
        else -> {
            (target as CommentViewHolder).apply {
                // Set before the dialog is dismissed, so the flag is already true while that
                // dismissal runs. A null replyDialog skips the dismiss, and this branch returns
                // null.
                skipDismiss = true
                replyDialog?.dismiss()
            }
            null
        }
    }
}

/** The page's host screen (its context). */
private val UserProfilePage.hostContext get() = context

/** The preview's chat id and group flag, under the names action 20 reads. */
private val PreviewChatImgActivity.Companion.imageUrl: String get() = chatId
private val PreviewChatImgActivity.Companion.isSelf: Boolean get() = autoPlay

/** Kind 13 binding: the image pager. */
private val ItemBinding.vp: ViewPager2 get() = thirdView as ViewPager2

/**
 * Lets action 21 end the loading state through hideLoading.
 */
private fun RemoveGroupMembersActivity.finishLoading() = hideLoading()
