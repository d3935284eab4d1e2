package app.adapters

import app.account.AccountManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.chat2.BaseChatActivity
import com.obrolix.common.bean.UserBean
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.GroupMembersActivity
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import ui.dialogs.ConfirmDialog
import ui.dialogs.GroupSettingsDialog
import app.event.GroupMembersChangeEvent
import app.chat.holder.ImageMsgViewHolder
import im.ChatEventListener
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ImageDownloadCallback
import im.GroupInfoCallback
import im.MediaTransferListener
import im.MemberListCallback
import org.greenrobot.eventbus.EventBus
import im.OperationCallback
import kotlinx.coroutines.launch
import app.media.AppUtils
import app.json.JsonParser
import app.media.LocalizedStrings

/**
 * Multi-purpose callback object: [kind] selects what each member does,
 * [primary] and [secondary] hold the state it works on.
 */
class TaggedHandler :
    OperationCallback,
    MediaTransferListener,
    GroupInfoCallback,
    ChatEventListener,
    MemberListCallback,
    ImageDownloadCallback,
    app.chat3.ConversationActionCallback,
    androidx.viewbinding.ViewBinding
{
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(charInput: Char, kind: Int) {
        this.kind = kind
    }

    // The first object goes to [secondary], the second to [primary].
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    override fun onFailure() {
        when (kind) {
            12 -> {
                AppUtils.showToastById(R.string.dialog_forward_cancelled)
            }

            // For kind 15, failure still shows the quit-success toast, after dismissing the
            // loading state.
            15 -> {
                val activity = primary as ManagerGroupActivity
                activity.dismissLoading()
                AppUtils.showToastById(R.string.quit_group_success)
            }
        }
    }

    override fun onStart(msgEntity: ChatMsgEntity) {
        val activity = primary as ImageMsgViewHolder
        activity.progressView().visibility = View.VISIBLE
        activity.coverView().visibility = View.VISIBLE
    }

    override fun onCanceled() {
    }

    override fun onSuccess() {
        when (kind) {
            12 -> {
                val activity = primary as BaseChatActivity
                activity.chatAdapter().refreshMessage(secondary as ChatMsgEntity)
            }

            15 -> {
                val activity = primary as ManagerGroupActivity
                activity.dismissLoading()
                (secondary as ConfirmDialog).dismiss()
                activity.finish()
            }

            else -> {
                val activity = primary as ManagerGroupActivity
                val binding = activity.binding
                val conv = secondary as ConversationEntity
                // The new icon is chosen from the state before the toggle: an unpinned
                // conversation shows the pinned icon. isPin is then flipped on the activity's
                // conversation.
                val resId = if (!conv.isPin) R.drawable.top_checkbox_undecided else R.drawable.top_checkbox_pinned
                binding.ivPin.setImageResource(resId)
                activity.conversation?.isPin = !conv.isPin
            }
        }
    }

    override fun getRoot(): View {
        when (kind) {
            21 -> return primary as FrameLayout
            22 -> return primary as ConstraintLayout
        }
        return primary as FrameLayout
    }

    override fun onGroupDismissed(groupId: String) {
        val conv = secondary as ConversationEntity
        if (groupId == conv.groupId) {
            val activity = primary as GroupChatActivity
            activity.showBlockedUi()
        }
    }

    override fun onComplete(
        msgEntity: ChatMsgEntity,
        resend: Boolean,
    ) {
        val activity = primary as ImageMsgViewHolder
        // For a resend, the cover is hidden and the thumbnail reloaded. Otherwise the cover stays
        // visible over the image.
        if (resend) {
            activity.progressView().visibility = View.GONE
            activity.coverView().visibility = View.GONE
            activity.loadThumb(msgEntity.imgExt().thumbImgUrl)
        } else {
            activity.progressView().visibility = View.GONE
            activity.coverView().visibility = View.VISIBLE
        }
    }

    override fun onProgress(
        msgEntity: ChatMsgEntity,
        progress: Int,
    ) {
        // Sets progress on the image progress bar
        val activity = primary as ImageMsgViewHolder
        activity.progressView().setCurProgress(progress)
    }

    override fun onPaused() {}

    // Kind 16 as the pin callback of ChatManager.pinConversation2: done = onSuccess, aborted =
    // onFailure.
    override fun leaveGroup() = onSuccess()

    override fun onAbort() = onFailure()

    /** Kind 16: shows the new pin state once the pin request went through. */
    fun togglePin() = onSuccess()

    // Kind 8 as the thumbnail download callback of ChatManager.downloadThumbnail: loading shows
    // the progress, a finished download shows the thumbnail, a failed one keeps the cover.
    override fun onLoading(msg: ChatMsgEntity) = onStart(msg)

    override fun onSuccess(msg: ChatMsgEntity) = onComplete(msg, true)

    override fun onFailed(msg: ChatMsgEntity) = onComplete(msg, false)

    override fun onExpired() {
        (primary as ImageMsgViewHolder).progressView().visibility = View.GONE
    }

    override fun onUserChecked(
        userId: String,
        isOpenChatActivity: Boolean,
    ) {
        val context = primary as Context
        val intent = Intent(context, PrivateChatActivity::class.java)
        val user = secondary as UserBean
        // The conversation key is "c2c_" followed by the user id, for example "c2c_42" for id 42.
        val convKey = "c2c_" + user.id
        val id = user.id
        val userNiceName = user.userNiceName
        val avatar = user.avatar
        val isFriend = (ChatManagerProvider.get() as ChatManager).isFriend(user.id)
        val fans = user.fans
        intent.putExtra(
            "conversationData",
            JsonParser.toJson(
                ConversationEntity(
                    convKey,
                    false,
                    userNiceName,
                    avatar,
                    isFriend,
                    false,
                    false,
                    false,
                    false,
                    id,
                    isOpenChatActivity,
                    fans,
                    null,
                    0,
                ),
            ),
        )
        context.startActivity(intent)
    }

    override fun onCached() {
        val activity = primary as ImageMsgViewHolder
        activity.progressView().visibility = View.GONE
        activity.coverView().visibility = View.GONE
        val msgEntity = secondary as ChatMsgEntity
        activity.loadThumb(msgEntity.imgExt().thumbImgUrl)
    }

    override fun onGroupInfoLoaded(data: List<Any?>) {
        // First element is a pair of ConversationEntity and GroupInfoEntity
        val conversationEntityL = (data.first() as Pair<*, *>).first as ConversationEntity
        val groupInfo = (data.first() as Pair<*, *>).second as GroupInfoEntity

        val activity = primary as GroupChatActivity
        // The conversation is refreshed from loaded data only once per activity, and the flag is
        // then cleared.
        if (activity.welcomeDataNeeded) {
            val conversation = secondary as ConversationEntity
            conversation.refreshData(conversationEntityL)
            activity.welcomeDataNeeded = false
        }

        activity.conversation?.groupInfo = groupInfo

        val conversationForTitle = secondary as ConversationEntity
        activity.requireBinding().tvGroupName.text = conversationForTitle.displayName()
        activity.requireBinding().tvMemberCount.text = "（${groupInfo.memberCount}）"

        val adapter = activity.chatAdapter()
        val ownerId = groupInfo.ownerId
        // The adapter is updated and a refresh posted only when the owner actually changes.
        if (adapter.ownerId != ownerId) {
            adapter.ownerId = ownerId
            activity.requireBinding().contentView.post(Za.p_2(27, activity))
        }

        if (groupInfo.isNeedBlockUI) {
            activity.showBlockedUi()
        } else {
            GroupChatActivity.hideBlockedUi(activity)
            activity.showNotice(
                groupInfo.notification,
                groupInfo.ownerId == AccountManager.getInstance().currentUserId(),
            )
        }
    }

    override fun onMembersLoaded(
        members: List<GroupMemberInfoEntity>,
        ownerId: Long,
    ) {
        when (kind) {
            14 -> {
                val activity = primary as GroupMembersActivity
                activity.memberAdapter().addMembers(members)
                // A nonzero ownerId works as the next-page cursor. Zero means the last page has
                // arrived.
                if (ownerId != 0L) {
                    // More pages remain: request the next one with the same callback kind
                    val manager = ChatManagerProvider.get()
                    val conversation = secondary as ConversationEntity
                    // Each page request gets its own deep copy, while the callback keeps the
                    // original conversation.
                    val newConversation = conversation.deepCopy()
                    val callback = TaggedHandler(14, activity, conversation, false)
                    (manager as ChatManager).loadGroupMembers(newConversation, ownerId, callback)
                } else {
                    val countInfo = LocalizedStrings.getFormattedString(
                        R.string.chat_members,
                        activity.memberAdapter().items.size,
                    )
                    activity.setTitleText(countInfo)
                    activity.hideLoading()
                    val event = EventBus.getDefault()
                    val groupId = activity.conversation?.groupId ?: ""
                    val memberCount = activity.memberAdapter().items.size
                    // Only the first ten members go into the change event
                    val groupMemberInfos = activity.memberAdapter().items.take(10).map { convEntity ->
                        convEntity as GroupMemberInfoEntity
                        GroupMemberInfoEntity(
                            convEntity.userId,
                            convEntity.name,
                            "",
                            convEntity.avatar,
                            false,
                            -1L,
                        )
                    }
                    event.post(
                        GroupMembersChangeEvent(
                            memberCount,
                            groupId,
                            groupMemberInfos,
                        ),
                    )
                }
            }

            else -> {
                val dialog = primary as GroupSettingsDialog
                // Pages that arrive after the dialog is detached are dropped, and no further pages
                // are requested.
                if (dialog.isAdded) {
                    @Suppress("UNCHECKED_CAST")
                    dialog.loadedMembers.addAll(members as Collection<ConversationEntity>)
                    if (ownerId != 0L) {
                        val manager = ChatManagerProvider.get()
                        val conversation = secondary as ConversationEntity
                        val newConversation = conversation.deepCopy()
                        val callback = TaggedHandler(29, dialog, conversation, false)
                        (manager as ChatManager).loadGroupMembers(newConversation, ownerId, callback)
                    } else {
                        dialog.lifecycleScope.launch {
                            dialog.showMembers()
                        }
                    }
                }
            }
        }
    }

    // The rest of RetryAction: a group that is gone or left ends the member loading.
    override fun onGroupNotExist() {
        onMembersFailed(0, "")
    }

    override fun onLeftGroup() {
        onMembersFailed(0, "")
    }

    override fun onMembersFailed(code: Int, desc: String) {
        (primary as? app.choosevideo.AbsActivity)?.dismissLoading()
    }
}

// Names the member callbacks above use for a group member and the image holder's progress bar.
private val GroupMemberInfoEntity.name: String get() = nickname
private val GroupMemberInfoEntity.avatar: String get() = faceUrl
private fun com.obrolix.common.custom.CircleProgress.setCurProgress(progress: Int) = setCurProgress(progress.toFloat())
