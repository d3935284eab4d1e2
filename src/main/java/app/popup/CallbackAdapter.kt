/*
 * Turns many different callbacks into one function object of type (Any?) -> Any?, where the id
 * fixed at construction picks the branch. Each branch casts target and value to the exact types it
 * expects, so a caller must pair an id with a matching target and argument or a ClassCastException
 * is thrown. Some branches open dialogs or activities, or launch coroutines on the target's
 * lifecycleScope. Others update views, forward the value to a listener held by the target, or
 * build display strings for collections, map entries and type projections. Most branches return
 * Unit or null. Branch 0 returns whatever onItemClick returns, and branches 14, 15 and 21 return a
 * String.
 */
package app.popup

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager
import app.config.AnalysisConfigBuilder
import app.chat.ActionRunner
import app.chat.holder.GroupInvitationViewHolder
import app.comment.CommentRepository
import app.databinding.VideoCoverBinding
import app.dispatch5.TaskRunnable
import app.dynamic.dialog.CenteredDialog
import app.dynamic.dialog.OptionsDialog
import app.dynamic.dialog.PostCommentDialogFragment
import app.feed.video.VideoCoverHolder
import app.feed2.MainTabsPage
import app.feed2.PostCommentDialogAction
import app.media.AppUtils
import app.media.IntentResultHandler
import app.media.LocalizedStrings
import app.model.EntityAction
import app.post2.BlockUserAdapter
import app.helper.ResolutionResult
import app.task.DataHelperFactoryB
import app.task.coroutine.AbstractCoroutineTask
import app.ui.listeners.SecurityCenterInitAction
import app.ui.listeners.UserLoginCoroutine
import app.ui.listeners.WalletInitCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.choosevideo.AbsActivity
import com.obrolix.common.bean.BlockUserBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.dialog.ViewPostCommentInput
import com.obrolix.main.activity.BlockUserListActivity
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.EditProfileActivity
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import com.obrolix.main.activity.ModifyBindWalletActivity
import com.obrolix.main.activity.SecurityCenterActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.InvitationInfo
import com.garrevex.phonelive.chat.activity.BaseChatListActivity
import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import com.garrevex.phonelive.chat.activity.GroupInvitationDetailsActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.garrevex.phonelive.http.ImHttpHelper
import com.garrevex.phonelive.view.GroupMemberPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * The target is kept for as long as this adapter exists; id and target together decide what invoke
 * does.
 */
class CallbackAdapter(val id: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (id) {
            // The popup is dismissed before the click handler runs, and the handler's return value
            // becomes the result.
            0 -> {
                val button = value as PopupButton
                val type = target as ButtonPopup
                type.popupWindow?.dismiss()
                type.onItemClick(button)
            }

            1 -> {
                val userId = value as String
                val type = target as GroupMemberPanel

                // Returns Unit even when no listener is set, in which case the call does nothing.
                type.memberClickListener?.invoke(userId)
                Unit
            }

            2 -> {
                val result = value as ArrayList<*>
                // Here the target is itself the callback: the list is passed through unchanged and
                // null is returned.
                val action = target as (ArrayList<*>) -> Any?
                action.invoke(result)
                null
            }

            3 -> {
                val item = value as BlockUserBean
                val type = target as BlockUserListActivity
                // Opens a confirmation dialog whose positive action is an ActionRunner built with
                // id 3, the chosen item and the dialog itself.
                OptionsDialog().apply {
                    positiveHandler = ActionRunner(3, item, this)
                }.show(type.supportFragmentManager, "UnBlockUserConfirmDialog")
                Unit
            }

            4 -> {
                // A null or empty list shows a toast. Otherwise a copy of the paths goes into an
                // Intent extra "chooseImage" and is handed to the post screen with the flag true.
                val file = value as List<String>?
                val activity = target as CreatePostActivity

                if (file.isNullOrEmpty()) {
                    AppUtils.showToastById(2131952053)
                } else {
                    val data = Intent().apply {
                        putStringArrayListExtra("chooseImage", ArrayList(file))
                    }
                    activity.addChosenImages(data, true)
                }
                null
            }

            5 -> {
                val file = value as List<String>?

                val type = target as EditProfileActivity

                // Branches 5 to 8 use only the first path and ignore any others; a null or empty
                // list does nothing.
                if (!file.isNullOrEmpty()) {
                    type.avatarCallback.onSuccess(File(file[0]))
                }
                null
            }

            6 -> {
                val file = value as List<String>?

                val type = target as ResolutionResult

                if (!file.isNullOrEmpty()) {
                    // The holder's activity is cast to FeedbackActivity, so this branch works only
                    // when the result came from that screen.
                    val activity = type.activity as FeedbackActivity
                    activity.helper.onSuccess(File(file[0]))
                }
                null
            }

            7 -> {
                val file = value as List<String>?

                val injection = target as AnalysisConfigBuilder

                if (!file.isNullOrEmpty()) {
                    // Same single-file pattern as branch 6, reached through the builder's
                    // activity.
                    val activity = injection.activity as MetaTopicCreateActivity
                    activity.uploadCallback.onSuccess(File(file[0]))
                }
                null
            }

            8 -> {
                val file = value as List<String>?

                val type = target as DataHelperFactoryB

                if (!file.isNullOrEmpty()) {
                    // Same single-file pattern, reached through the factory's activity.
                    val activity = type.activity as MetaTopicEditActivity
                    activity.uploadHelper.onSuccess(File(file[0]))
                }
                null
            }

            9 -> {
                val auth = value as AbstractCoroutineTask
                val activity = target as ModifyBindWalletActivity
                val waitingDialog = CenteredDialog()
                // The waiting dialog is shown before the IO coroutine starts and is passed into
                // the block, so the block has the dialog on hand. Branches 10 and 11 repeat this
                // with different blocks and activities.
                waitingDialog.show(activity.supportFragmentManager, "ConnectWalletWaitingDialog")

                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = WalletInitCoroutine(activity, auth, waitingDialog, null)
                )
                Unit
            }

            10 -> {
                val auth = value as AbstractCoroutineTask

                val activity = target as SecurityCenterActivity
                val waitingDialog = CenteredDialog()
                waitingDialog.show(activity.supportFragmentManager, "ConnectWalletWaitingDialog")

                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SecurityCenterInitAction(activity, auth, waitingDialog, null)
                )
                Unit
            }

            11 -> {
                val auth = value as AbstractCoroutineTask

                val activity = target as UserLoginActivity
                val waitingDialog = CenteredDialog()
                waitingDialog.show(activity.supportFragmentManager, "ConnectWalletWaitingDialog")

                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UserLoginCoroutine(activity, auth, waitingDialog, null)
                )
                Unit
            }

            12 -> {
                val height = value as Int?

                val p = target as PostInfoBean
                // A null height is passed through unchanged.
                p.onCollapseClick.invoke(height)
                null
            }

            13 -> {
                val item = value as BlockUserBean
                (target as BlockUserAdapter).blockUserListener.invoke(item)
                Unit
            }

            // An element that is the collection itself prints as "(this Collection)". Calling
            // toString on it would recurse back into the collection without end.
            14 -> if (value === target as AbstractCollection<*>) "(this Collection)" else value.toString()
            15 -> {
                val it = value as Map.Entry<*, *>
                val thisCollection = target as AbstractMap<*, *>
                // The same self-reference guard applies to keys and values. For example, key "a"
                // with value 1 gives "a=1".
                val keyString = if (it.key === thisCollection) "(this Map)" else it.key.toString()
                val valueString = if (it.value === thisCollection) "(this Map)" else it.value.toString()
                "$keyString=$valueString"
            }

            16 -> {
                val skipCollapsed = value as Boolean
                // Throws if the fragment's dialog is null or is not a BottomSheetDialog.
                val dialog = (target as PostCommentDialogFragment).dialog as BottomSheetDialog

                dialog.behavior.skipCollapsed = skipCollapsed
                Unit
            }

            17 -> {
                val top = value as Float
                (target as MainTabsPage).run {
                    // The header fades with scroll: top 60 with headerHeight 120 gives alpha 0.5.
                    headerView.alpha = top / headerHeight
                }
                null
            }

            18 -> {
                val content = value as String

                val type = target as PostCommentDialogView
                // Checks run in order: not logged in (ask for login and close), empty text
                // (toast), no postInfo (nothing happens), post not in normal status (toast), and
                // only then send.
                if (!AccountManager.get().isLoggedIn) {
                    (type.context as AbsActivity).requireLogin()
                    type.closeListener.invoke()
                } else {
                    if (content.isEmpty()) {
                        AppUtils.showToastById(2131952695)
                    } else {
                        // Send comment to server
                        type.postInfo?.run {
                            if (!isInNormalStatus) {
                                AppUtils.showToastById(2131952343)
                            } else {
                                type.postInfo!!.let { post ->
                                    var postUid = post.uid
                                    var postCommentUid = "0"
                                    var postCommentId = "0"
                                    // Replying to a selected comment takes the uid and ids from
                                    // that comment; otherwise the post owner's uid is used and
                                    // both ids stay "0".
                                    if (type.selectedComment != null) {
                                        type.selectedComment!!.also { comment ->
                                            postUid = comment.uid
                                            postCommentUid = comment.commentId
                                            postCommentId = comment.id
                                        }
                                    }
                                    // postUid!! throws if the chosen uid is null, and the result
                                    // of the send is handled by PostCommentDialogAction with id 0.
                                    CommentRepository.sendComment(
                                        post.id,
                                        postUid!!,
                                        postCommentUid,
                                        postCommentId,
                                        content,
                                        PostCommentDialogAction(type, 0)
                                    )
                                }
                            }
                        }
                    }
                }
                Unit
            }

            19 -> {
                val skipCollapsed = value as Boolean

                (target as ShortVideoPlayActivity).primarySheet.skipCollapsed = skipCollapsed
                Unit
            }

            20 -> {
                val coverImage = value as Bitmap
                val viewBinding = (target as VideoCoverHolder).binding as VideoCoverBinding
                // Shows the received bitmap in the cover image view.
                viewBinding.coverImage.setImageBitmap(coverImage)
                Unit
            }

            21 -> {
                val it = value as KTypeProjection
                val variance = it.variance
                // A null variance is the star projection and prints as "*". Otherwise the type
                // string gets a prefix, e.g. OUT on kotlin.String prints "out kotlin.String".
                if (variance == null) {
                    "*"
                } else {
                    val t = it.type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> t
                        KVariance.IN -> "in $t"
                        KVariance.OUT -> "out $t"
                    }
                }
            }

            22 -> {
                val inputs = value as String

                (target as ViewPostCommentInput).sendListener?.invoke(inputs)
                Unit
            }

            23 -> {
                val group = value as InvitationInfo

                val holder = target as GroupInvitationViewHolder
                holder.binding.let { binding ->
                    val isAbsActivity = (binding.root.context is AbsActivity)
                    // prepareToLeave runs only when the context is an AbsActivity; the details
                    // screen opens either way.
                    if (isAbsActivity) {
                        (binding.root.context as AbsActivity).prepareToLeave()
                    }
                    GroupInvitationDetailsActivity.start(binding.root.context, group)
                }
                Unit
            }

            24 -> {
                val selectedNumber = value as Int
                val count = selectedNumber

                (target as BaseChatListActivity).let { activity ->
                    activity.binding.submitButton.alpha = if (count > 0) 1f else 0.5f
                    activity.binding.cancelButton.alpha = if (count > 0) 1f else 0.5f
                    activity.binding.submitButton.isEnabled = count > 0
                    activity.binding.titleText.text = LocalizedStrings.getFormattedString(2131952494, count)
                }
                Unit
            }

            25 -> {
                val msgEntity = value as ChatMsgEntity
                val callback = IntentResultHandler(9, EntityAction(29))
                val chatImgExtInfo = msgEntity.imgExt()

                (target as ChatImageGalleryActivity).apply {
                    // The shared static image list is cleared before the preview opens. The static
                    // fields are written after the intent is sent, and then the gallery finishes
                    // itself.
                    PreviewChatImgActivity.imgEntityList.clear()
                    val intent = Intent(this, PreviewChatImgActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        // The message's image extension data is sent as JSON under "imgExtData",
                        // together with a result handler.
                        putExtra("imgExtData", AppUtils.toJson(chatImgExtInfo))
                    }
                    AppUtils.sendIntentCallback(this, intent, callback)

                    PreviewChatImgActivity.currentEntity = msgEntity
                    PreviewChatImgActivity.chatId = chatId
                    PreviewChatImgActivity.isAutoPlay = isGroup
                    finish()
                }
                Unit
            }

            26 -> {
                val result = value as ImHttpHelper.CreateGroupResult

                (target as ChooseFriendsCreateGroupActivity).run {
                    dismissProgress()
                    // The progress UI is dismissed at once, and the result is handed to
                    // TaskRunnable id 22 on mainHandler 500 ms later.
                    mainHandler.postDelayed(TaskRunnable(22, this, result), 500)
                }
                Unit
            }

            27 -> {
                val selectedNumber = value as Int
                val count = selectedNumber

                (target as ForwardImMsgActivity).let { activity ->
                    activity.binding.submitButton.alpha = if (count > 0) 1f else 0.5f
                    // Same selection rule as branch 24, with a different title string.
                    activity.binding.cancelButton.alpha = if (count > 0) 1f else 0.5f
                    activity.binding.submitButton.isEnabled = count > 0
                    activity.binding.titleText.text = LocalizedStrings.getFormattedString(2131952493, count)
                }
                Unit
            }

            28 -> {
                val conversationEntity = value as ConversationEntity

                (target as PrivateChatActivity).conversation?.let {
                    // Copies the entity's pin state onto the open conversation; nothing happens if
                    // there is no conversation.
                    conversationEntity.isPin.let { pinStatus ->
                        it.setPin(pinStatus)
                    }
                }
                Unit
            }

            else -> {
                // Any id not matched above, including negative ids or ids over 28, lands here. The
                // group owner is filtered out of the list, and the !! calls throw if the
                // conversation or its groupInfo is null.
                val groupMemberInfoEntities = value as List<GroupMemberInfoEntity>

                (target as RemoveGroupMembersActivity).let { activity ->
                    activity.memberAdapter.setFriendList(
                        groupMemberInfoEntities.filter { it.userId != activity.conversation!!.groupInfo!!.ownerId })
                }
                Unit
            }
        }
}
