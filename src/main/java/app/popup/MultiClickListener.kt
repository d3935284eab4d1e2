/*
 * Routes clicks from many chat, post, gallery and dialog views through one View.OnClickListener. A
 * caller builds it with a numeric kind and two payloads. onClick casts target and data to the
 * types that kind expects and forwards the tap to a holder, adapter, dialog or helper. Instances
 * share no state of their own; the only state they change lives in the payloads, such as a voice
 * adapter's current post or an open dialog. Payloads of the wrong type for a kind throw
 * ClassCastException only when the click arrives.
 */
package app.popup

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.api.PostApi
import app.view.ViewBinder
import app.model.ApiCallback
import app.chat.holder.ActivityCallbackAction
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.FrameMessageHolder
import app.chat.holder.GroupInvitationViewHolder
import app.chat.holder.ImageMessageHolder
import app.chat.holder.InvitationTokenAction
import app.chat.holder.LocationMsgViewHolder
import app.chat.holder.PostMessageHolder
import app.chat.holder.PrivateChatHeadViewHolder
import app.chat.holder.SentMessageViewHolder
import app.chat.holder.StatusMessageHolder
import app.chat.holder.StatusTextMessageHolder
import app.choosevideo.AbsActivity
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.BlockUserBean
import com.obrolix.common.bean.ChooseImageGroupBean
import com.obrolix.common.bean.ChooseImageGroupItem
import com.obrolix.common.bean.ChooseVideoGroupItem
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInvitationMsgExt
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.http.ImGroupRequests
import app.conversation2.ChatMessageViewHolder
import app.conversation2.FrameViewHolder
import app.conversation2.ImageMsgAdapter
import app.conversation2.MoreViewHolder
import app.controller.DialogController as ClickListener
import app.event.LikeEvent
import gallery.ChooseImageHost
import gallery.ChooseVideoHost
import app.chat.ActionRunner
import app.chat.MemberBean
import app.chat.MemberViewHolder
import androidx.appcompat.app.AppCompatActivity as i_2
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.ChatLauncher
import media.GroupClickHandler
import app.dispatch4.PlayerHelper
import app.post2.BasePostViewHolder
import app.post2.BindingViewHolder
import post.PostViewHolder
import app.post2.SearchUserViewHolder
import app.post2.ShareViewHolder
import app.post2.VideoViewHolder
import app.post2.VoiceDownloadCallback2
import app.post2.VoiceDownloadCallback3
import app.post2.VoiceErrorAction
import app.post2.VoicePlayCallback
import app.post2.VoicePostHolder
import app.post2.VoiceViewHolder
import app.rom.ClickListenerHolder
import app.dynamic.dialog.ActionSupplier
import app.media.AppUtils
import app.media.CommonDialog
import app.media.LocalizedStrings
import app.media.ResultListener
import app.R
import org.greenrobot.eventbus.EventBus

/**
 * Shared click listener; [kind] selects which action runs with [target] and [data].
 */
class MultiClickListener(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : View.OnClickListener {

    /**
     * Builds a kind 4 listener for a CommonDialog button, with the helper as target and the dialog
     * as data, so onClick can dismiss the dialog and reach the helper's callback.
     */
    constructor(
        dialogHelper: CommonDialog?,
        dialog: Dialog?,
        view: TextView?,
    ) : this(
        kind = 4,
        target = dialogHelper,
        data = dialog,
    )

    /**
     * Picks the branch by kind, and target and data are cast only inside the chosen branch. Kinds
     * 1 to 4 act at once, while every other kind runs only when AppUtils.canTriggerNow() returns
     * true. Kind 10 also needs a logged-in user.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The retry action reaches the conversation callback only when canTriggerNow
                // allows it.
                val callback = target as ConversationActionCallback
                val action = data as RetryAction
                if (AppUtils.canTriggerNow()) {
                    callback.onAction(action)
                }
            }

            1 -> {
                val post = data as PostInfoBean
                // Runs the holder's click lambda with the post straight away, with no
                // canTriggerNow check.
                val holder = target as app.feed.PostViewHolder
                holder.clickAction
                    .invoke(post)
            }

            2 -> {
                val self = target as MemberBean
                val holder = data as MemberViewHolder
                // The member type picks the action: 1 opens that member by user id, 2 adds members
                // and 3 removes members. Any other type does nothing.
                when (self.type) {
                    1 -> {
                        holder.onClickMember(self.userId)
                    }

                    2 -> {
                        holder.onClickAddMoreMember()
                    }

                    3 -> {
                        holder.onClickRemoveMember()
                    }
                }
            }

            3 -> {
                val textView = v as TextView
                // The clicked view must be a TextView whose tag is an Int or null. That tag and
                // the view's shown text go to the listener, if one is set.
                val listener = target as ResultListener?
                listener?.onResult(
                    (v.tag as Int?),
                    textView.text.toString(),
                )
                // The dialog closes after the result is delivered, and it closes even when no
                // listener is set.
                val dialog = data as Dialog
                dialog.dismiss()
            }

            4 -> {
                val context = target as CommonDialog
                val dialog = data as Dialog
                // Kind 4 dismisses the dialog for every button; only R.id.tv_btn_right (confirm) also fires the
                // callback, and only when one is set.
                when (v.id) {
                    R.id.tv_btn_right -> {
                        // The dialog is dismissed before onDone runs, so the callback runs with
                        // the dialog already closed.
                        if (context.callback != null) {
                            dialog.dismiss()
                            context.callback!!.onDone()
                        } else {
                            dialog.dismiss()
                        }
                    }

                    else -> {
                        dialog.dismiss()
                    }
                }
            }

            5 -> {
                val post = data as PostInfoBean
                val holder = target as VideoViewHolder
                // Opens the player only for posts that are not in transcoding. It passes the
                // adapter's video list built for this post, along with the adapter's video source.
                if (post.isNotInTranscodingStatus && AppUtils.canTriggerNow()) {
                    val adapter = holder.adapter
                    AppUtils.openShortVideoPlayer(
                        adapter.context,
                        adapter.videoListOf(post),
                        adapter.videoSource,
                    )
                }
            }

            6 -> {
                val holder = target as VoicePostHolder
                if (!(AppUtils.canTriggerNow())) return
                val post = data as PostInfoBean
                // A post that is playing or still downloading is stopped instead. The
                // CountDownTimer kept in the status view's tag is handed to stopVoicePlay when
                // present, and null is passed otherwise.
                if (post.isPlayVoiceNow || post.isDownloadingVoiceNow) {
                    val btnVoicePlayStatus = holder.voicePlayStatusView
                    if (btnVoicePlayStatus.tag is CountDownTimer) {
                        holder.stopVoicePlay(
                            btnVoicePlayStatus.tag as CountDownTimer,
                            post,
                        )
                    } else {
                        holder.stopVoicePlay(null, post)
                    }
                } else {
                    val mInstance = holder.adapter
                    // Before a new post starts, the voice of a different current post is stopped.
                    // A current post with the same id is not stopped, and with no current post
                    // nothing is stopped.
                    if (mInstance.currentVoicePost != null) {
                        if (post.id != mInstance.currentVoicePost!!.id) {
                            mInstance.stopCurrentVoice()
                        }
                    }
                    // The post becomes current and is marked downloading before the request
                    // starts, so a second tap during the download takes the stop path above.
                    mInstance.currentVoicePost = post
                    post.setDownloadingVoiceNow()
                    // The download and play callbacks come in pairs, told apart by their last
                    // argument, 0 or 1.
                    PlayerHelper.downloadAndPlay(
                        mInstance.context as i_2,
                        post.voiceUrl,
                        VoiceDownloadCallback3(holder, post, 0),
                        VoicePlayCallback(holder, post, 0),
                        VoicePlayCallback(holder, post, 1),
                        VoiceDownloadCallback3(holder, post, 1)
                    )
                }
            }

            7 -> {
                val holder = target as ClickListenerHolder
                if (!(AppUtils.canTriggerNow())) return
                val post = data as PostInfoBean
                // Puts back the untranslated title and text and marks the post as showing its
                // origin content. It then resets the label to the view-translate string and hands
                // clicks on that label back to the holder.
                val postViewHolder = holder.viewHolder as PostViewHolder
                postViewHolder.titleView.text = post.title
                postViewHolder.contentView.text = post.text
                post.setShowOriginContent()
                postViewHolder.translateView.text =
                    LocalizedStrings.getString(R.string.post_l22_view_translate_string)
                postViewHolder.translateView.setOnClickListener(holder)
            }

            8 -> {
                // Passes the block entry to the holder's block handler when canTriggerNow allows
                // it.
                val id = data as BlockUserBean
                val mOnClick = target as BindingViewHolder
                if (AppUtils.canTriggerNow()) {
                    mOnClick.onBlockUserClick(id)
                }
            }

            9 -> {
                val holder = target as ShareViewHolder
                val post = data as PostInfoBean
                if (AppUtils.canTriggerNow()) {
                    // The context comes from the binding's root layout, which must be a
                    // ConstraintLayout.
                    val context = (holder.binding.rootLayout as ConstraintLayout).context
                    AppUtils.openPostDetail(context, post)
                }
            }

            10 -> {
                val holder = target as BasePostViewHolder
                val activity = holder.layout.context as AbsActivity
                // The login check runs before canTriggerNow, so a tap from a logged-out user stops
                // here.
                if (!activity.checkLogin()) return
                if (!AppUtils.canTriggerNow()) return
                val post = data as PostInfoBean
                // The new like count is computed locally and broadcast through EventBus before the
                // server call is made. The second LikeEvent argument is 0 for an unlike and 1 for
                // a like.
                if (post.isLike()) {
                    //取消点赞
                    var likeNum: String = post.likeNum
                    // For example, a likeNum of "12" becomes "11". A count that does not parse as
                    // a Long is posted unchanged, because the exception is swallowed.
                    try {
                        var num = likeNum.toLong()
                        num--
                        likeNum = num.toString()
                    } catch (e: Exception) {
                    }

                    EventBus.getDefault().post(LikeEvent(0, 0, post.id, likeNum))
                } else {
                    //点赞
                    var likeNum: String = post.likeNum
                    // Likewise, "12" becomes "13" on a like, and a count that does not parse stays
                    // as it was.
                    try {
                        var num = likeNum.toLong()
                        num++
                        likeNum = num.toString()
                    } catch (e: Exception) {
                    }

                    EventBus.getDefault().post(LikeEvent(0, 1, post.id, likeNum))
                }
                // The same toggle request goes out whether the post was liked or not, and only
                // post.id is sent.
                PostApi.toggleLike(
                    post.id, ApiCallback(8)
                )
            }

            11 -> {
                val post = target as PostInfoBean
                if (AppUtils.canTriggerNow()) {
                    // Follows the same play-or-stop flow as kind 6, but here the post is the
                    // target and the VoiceViewHolder is the data. The current post is tracked in
                    // the holder's voicePlayer.
                    if (post.isPlayVoiceNow || post.isDownloadingVoiceNow) {
                        val btnVoicePlayStatus = data as VoiceViewHolder
                        if ((btnVoicePlayStatus.binding.voiceStatusView as AppCompatTextView).tag is CountDownTimer) {
                            val time =
                                (btnVoicePlayStatus.binding.voiceStatusView as AppCompatTextView).tag as CountDownTimer
                            btnVoicePlayStatus.stopVoicePlay(time, post)
                        } else {
                            btnVoicePlayStatus.stopVoicePlay(null, post)
                        }
                    } else {
                        val holder = data as VoiceViewHolder
                        val mInstance = holder.voicePlayer
                        if (mInstance.currentPost != null) {
                            // Only a current post with a different id is stopped; one with the
                            // same id is left alone.
                            if (post.id != mInstance.currentPost?.id) {
                                mInstance.stopCurrentVoice()
                            }
                        }
                        mInstance.currentPost = post
                        post.setDownloadingVoiceNow()
                        // The activity comes from the root layout's context, which must be an
                        // AppCompatActivity.
                        PlayerHelper.downloadAndPlay(
                            (holder.binding.rootLayout as LinearLayoutCompat).context as i_2,
                            post.voiceUrl,
                            VoiceDownloadCallback2(0, holder, post),
                            VoiceErrorAction(0, holder, post),
                            VoiceErrorAction(1, holder, post),
                            VoiceDownloadCallback2(1, holder, post)
                        )
                    }
                }
            }

            12 -> {
                val holder = target as SearchUserViewHolder
                if (!AppUtils.canTriggerNow()) return
                val user: SearchUserBean = data as SearchUserBean
                // Opens a chat with the searched user, using the adapter's context.
                ChatLauncher.startChat(holder.adapter.context, user)
            }

            13 -> {
                if (AppUtils.canTriggerNow()) {
                    val holder = target as PostInfoDialogView
                    // Does for the post info dialog what kind 7 does in the feed, but leaves the
                    // post's own state unchanged. It shows postBean's untranslated title and text,
                    // which are null when postBean is null. It then resets the translate label,
                    // whose clicks go to the DialogController passed as data.
                    PostInfoDialogView.bindingOf(holder).titleView.text = holder.postBean
                        ?.title
                    PostInfoDialogView.bindingOf(holder).contentView.text = holder.postBean?.text
                    PostInfoDialogView.bindingOf(holder).translateView.text =
                        LocalizedStrings.getString(R.string.post_l22_view_translate_string)
                    PostInfoDialogView.bindingOf(holder).translateView
                        .setOnClickListener(data as ClickListener)
                }
            }

            14 -> {
                val holder = target as ChooseImageHost
                val item = data as ChooseImageGroupItem
                if (!AppUtils.canTriggerNow()) return
                // Nothing happens when the adapter has no group click handler.
                val handler = holder.adapter.onGroupClick as GroupClickHandler?
                if (handler != null) {
                    val activity = handler.activity as ChooseGroupImageActivity
                    (activity.binding.folderNameView as TextView).text = item.bean.folderName
                    val folderName = item.bean.folderName
                    val groups = handler.groups as LinkedHashMap<String, List<ChooseImageGroupBean>>
                    // A folder found in groups shows that folder's images. Otherwise, only the
                    // all-pictures label shows the full list from activity.items. Either way the
                    // group list animates out. A name that matches neither leaves the list open,
                    // with only the folder label updated.
                    if (groups.containsKey(folderName)) {
                        ChooseGroupImageActivity.prepareItems(
                            activity,
                            (groups[item.bean.folderName])!!.map { it.imageBean }.toMutableList(),
                        )
                        activity.animateOut(activity.binding.groupListLayout as FrameLayout)
                    } else if (activity.getString(R.string.all_picture) == item.bean.folderName) {
                        ChooseGroupImageActivity.prepareItems(
                            activity,
                            activity.items,
                        )
                        activity.animateOut(activity.binding.groupListLayout as FrameLayout)
                    }
                }
            }

            15 -> {
                val item = data as ChooseVideoGroupItem
                val holder = target as ChooseVideoHost
                if (AppUtils.canTriggerNow()) {
                    val handler = holder.adapter.onGroupClick as GroupClickHandler?
                    if (handler != null) {
                        val activity = handler.activity as ChooseGroupVideoActivity
                        // Unlike kind 14, the groups map is read with unchecked key and value
                        // types and handed whole to the coroutine.
                        val groups = handler.groups as LinkedHashMap<*, *>
                        // The update runs on the main dispatcher inside the activity's
                        // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                        activity.lifecycleScope
                            .launch(Dispatchers.Main) {
                                updateVideoGroupJob(
                                    activity,
                                    item,
                                    groups,
                                )
                            }
                    }
                }
            }

            16 -> {
                val item = data as ConversationEntity
                val holder = target as FrameViewHolder
                if (AppUtils.canTriggerNow()) {
                    // Opens the home page of the conversation's user from the item view's context.
                    AppUtils.openUserHome(
                        holder.itemView.context,
                        item.userId,
                    )
                }
            }

            // Kinds 17, 22, 23, 24 and 25 differ only in which holder type receives onMessageClick
            // with the message.
            17 -> {
                if (!(AppUtils.canTriggerNow())) return
                val message = data as ChatMsgEntity
                val mOnClick = target as ChatMessageViewHolder
                mOnClick.onMessageClick(message)
            }

            18 -> {
                val onClick = target as ImageMsgAdapter
                val message = data as ChatMsgEntity
                if (AppUtils.canTriggerNow()) {
                    onClick.clickListener(message)
                }
            }

            19 -> {
                if (!(AppUtils.canTriggerNow())) return
                val item = data as ConversationEntity
                val mOnClick = target as MoreViewHolder
                // Hands the conversation to the holder's more-options handler.
                mOnClick.onClickMore(item)
            }

            20 -> {
                val message = data as ChatMsgEntity
                val mOnClick = target as LocationMsgViewHolder
                if (AppUtils.canTriggerNow()) {
                    // A plain click here calls the holder's longClickCallback with the message.
                    mOnClick.longClickCallback(message)
                }
            }

            21 -> {
                val holder = target as PostMessageHolder
                val message = data as PostMsgExt
                if (AppUtils.canTriggerNow()) {
                    // Opens the detail page of the shared post, using the binding root's context.
                    AppUtils.openPostDetail(
                        holder.binding.root.context,
                        message.postInfo,
                    )
                }
            }

            22 -> {
                if (!(AppUtils.canTriggerNow())) return
                val message = data as ChatMsgEntity
                val mOnClick = target as ImageMessageHolder
                mOnClick.onMessageClick(message)
            }

            23 -> {
                if (!(AppUtils.canTriggerNow())) return
                val message = data as ChatMsgEntity
                val mOnClick = target as FrameMessageHolder
                mOnClick.onMessageClick(message)
            }

            24 -> {
                if (!(AppUtils.canTriggerNow())) return
                val message = data as ChatMsgEntity
                val mOnClick = target as StatusMessageHolder
                mOnClick.onMessageClick(message)
            }

            25 -> {
                val item = data as ChatMsgEntity
                val holder = target as StatusTextMessageHolder
                if (AppUtils.canTriggerNow()) {
                    holder.onMessageClick(item)
                }
            }

            26 -> {
                if (AppUtils.canTriggerNow()) {
                    val holder = target as GroupInvitationViewHolder
                    // The loading dialog appears only when the view's context is an AbsActivity,
                    // but the request is sent either way.
                    if ((holder.binding as ViewBinder).rootView.context is AbsActivity) {
                        val activity = (holder.binding as ViewBinder).rootView.context as AbsActivity
                        activity.showLoadingDialog()
                    }
                    val groupInvitationMsgExt = data as GroupInvitationMsgExt
                    // One ActionRunner built with code 15 is shared by the three
                    // InvitationTokenAction callbacks, which are told apart by their last
                    // argument: 0, 1 and 2. ActionSupplier 14 wraps the failure action for this
                    // holder.
                    val clickRunnable = ActionRunner(
                        15,
                        groupInvitationMsgExt, holder
                    )
                    val failure = ActivityCallbackAction(holder, 0)
                    // Only the invitation token is sent as the request body.
                    val body = groupInvitationMsgExt.invitationInfo.token

                    ImGroupRequests.acceptInvitation(
                        body, InvitationTokenAction(groupInvitationMsgExt, clickRunnable, 0),
                        InvitationTokenAction(
                            groupInvitationMsgExt,
                            clickRunnable,
                            1
                        ),
                        InvitationTokenAction(groupInvitationMsgExt, clickRunnable, 2),
                        ActionSupplier(14, failure)
                    )
                }
            }

            27 -> {
                if (!(AppUtils.canTriggerNow())) return
                val message = data as ChatMsgEntity
                val clickListener = target as SentMessageViewHolder
                // Kind 27 sends the message to the holder's avatar handler rather than its message
                // click handler.
                clickListener.onAvatarClick(message)
            }

            28 -> {
                if (AppUtils.canTriggerNow()) {
                    // The chat head's avatar (its holder passes 28) and a sent bubble's failed mark
                    // (29) both hand the tap to their holder.
                    val holder = target as app.conversation2.ChatMessageBaseHolder
                    holder.onMessageClick(data as ChatMsgEntity)
                }
            }

            else -> {
                // Any kind not listed above, including negative ones, does exactly what kind 28
                // does.
                if (AppUtils.canTriggerNow()) {
                    val holder = target as app.conversation2.ChatMessageBaseHolder
                    holder.onMessageClick(data as ChatMsgEntity)
                }
            }
        }
    }
}
