/*
 * Turns a click into one of many screen actions, chosen by an integer kind fixed at construction.
 * The untyped target is cast to the owner type that the kind expects. Many branches first ask
 * AppUtils.canTriggerNow() and do nothing when it returns false. Each branch reads state from its
 * owner, such as bindings, adapters, conversations or the account, and then either changes views
 * directly or starts a server request or IM SDK call. Those calls get callback objects built
 * around the owner. Any kind not listed in the when goes to the final branch, which expects a
 * RemoveGroupMembersActivity target.
 */
package app.ui.attach

import android.animation.ObjectAnimator
/* left out: merged library internals, see README ("What is still left out")
import android.text.method.PasswordTransformationMethod
*/
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiEditText
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.adapters.ListenerAdapter
import app.binding.ItemBinding
import app.chat.ActionRunner
import app.chat.ChatActionFunction
import app.chat2.BaseChatActivity
import app.chat2.DataStoreReadState
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.dialogs.ImagePreviewDialog
import app.dispatch4.ActionHandler
import app.dispatch4.UploadResultCallback
import app.dynamic.dialog.ActionSupplier
import app.adapter.ImageAdapter
import app.gallery.PreviewHolder
import im.DnsLog
import app.media.AppSettings
import app.media.AppUtils
import app.media.LocalizedStrings
import app.media.MediaHelper
import app.api.ApiClient
import app.popup.CallbackAdapter
import app.post.PostActionHandler
import app.task.DataHelperFactoryB
import app.ui.listeners.ActivityCallback
import app.util.StringUtil
/* left out: merged library internals, see README ("What is still left out")
import com.google.android.material.datepicker.m_2
*/
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseImageBean
import com.obrolix.main.activity.InviterCodeScanActivity
import com.obrolix.short_video_player.activity.VODUploadDemoActivity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.BaseChatListActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.garrevex.phonelive.http.ImHttpHelper
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import ui.dialogs.ConfirmDialog

/**
 * Holds a kind and a target that never change, so an instance repeats the same action on every
 * click. The target must be of the type that the kind's branch casts to, or the click throws
 * ClassCastException.
 */
class ClickActionListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    // The kind selects which owner type the target is and what the click does on it.
    override fun onClick(view: View) {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            0 -> {
                (target as ClearableInput).let { owner ->
                    owner.input?.let { input ->
                        input.text?.clear()
                        owner.onCleared()
                    }
                }
            }
            1 -> (target as ItemLongClickAction).perform()
            2 -> (target as PasswordToggle).also { owner ->
                owner.passwordView?.let { view ->
                    val cursor = view.selectionEnd
                    if (view.transformationMethod is PasswordTransformationMethod) {
                        view.transformationMethod = null
                    } else {
                        view.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        view.setSelection(cursor)
                    }
                    owner.onToggled()
                }
            }
            */
            3 -> (target as InviterCodeScanActivity).also { owner ->
                owner.camera?.let { cameraManager ->
                    val isFlashOpen = cameraManager.isFlashOn()
                    // isFlashOn() is read once before anything is switched, so the torch request
                    // and the button state both use the opposite of that single reading.
                    val torch = cameraManager.torch
                    // The torch is switched only when a torch object exists and its session
                    // reports a flash unit; otherwise the camera is left as it was.
                    if (torch != null && torch.session.info.flashState.hasFlashUnit()) {
                        torch.session.torchControl.enableTorch(!isFlashOpen)
                    }
                    // The flash button's selected state flips even when the torch was not
                    // switched, so it follows the flash state that was read, not the hardware
                    // result.
                    owner.flashView?.isSelected = !isFlashOpen
                }
            }
            // When the check passes, the video permission request gets a PostActionHandler built
            // around the activity as its callback.
            4 -> if (AppUtils.canTriggerNow()) {
                (target as VODUploadDemoActivity).also { owner ->
                    AppUtils.requestVideoPermission(owner, PostActionHandler(2, owner))
                }
            }
            /* left out: merged library internals, see README ("What is still left out")
            5 -> (target as m_2).j0()
            */
            6 -> if (AppUtils.canTriggerNow()) {
                (target as ChooseGroupImageActivity).also { owner ->
                    val binding = owner.binding
                    val groupArea = binding.groupArea
                    // Only INVISIBLE opens the panel; any other visibility, including GONE, goes
                    // to animateOut.
                    if (groupArea.visibility == View.INVISIBLE) {
                        val concreteGroupArea = owner.binding.groupArea
                        (owner.binding.arrowIcon as AppCompatImageView).setImageResource(2131231227)
                        // The panel becomes visible and is at once moved up by its own height, so
                        // it starts just above its place; with a height of 600 px it starts at
                        // -600 and slides to 0.
                        concreteGroupArea.visibility = View.VISIBLE
                        concreteGroupArea.translationY = -concreteGroupArea.height.toFloat()
                        val animator = ObjectAnimator.ofFloat(
                            concreteGroupArea,
                            "translationY",
                            -concreteGroupArea.height.toFloat(),
                            0f,
                        ).apply {
                            // The slide lasts 500 ms and eases in and out.
                            duration = 500L
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                        // The animation starts and the folder list is scrolled to position 0
                        // together, so the panel opens at the first folder.
                        animator.start()
                        (owner.binding.folderList as RecyclerView).scrollToPosition(0)
                    } else {
                        // Closing is left to the activity's animateOut, which gets the same panel
                        // view.
                        owner.animateOut(binding.groupArea)
                    }
                }
            }
            // Uses the same open/close logic as kind 6, on the video chooser's binding.
            7 -> if (AppUtils.canTriggerNow()) {
                (target as ChooseGroupVideoActivity).also { owner ->
                    val binding = owner.binding
                    val groupArea = binding.groupArea
                    if (groupArea.visibility == View.INVISIBLE) {
                        val concreteGroupArea = owner.binding.groupArea
                        (owner.binding.arrowIcon as AppCompatImageView).setImageResource(2131231227)
                        concreteGroupArea.visibility = View.VISIBLE
                        concreteGroupArea.translationY = -concreteGroupArea.height.toFloat()
                        val animator = ObjectAnimator.ofFloat(
                            concreteGroupArea,
                            "translationY",
                            -concreteGroupArea.height.toFloat(),
                            0f,
                        ).apply {
                            duration = 500L
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                        animator.start()
                        (owner.binding.folderList as RecyclerView).scrollToPosition(0)
                    } else {
                        owner.animateOut(binding.groupArea)
                    }
                }
            }
            // The clicked view's tag holds the item's position in adapter.items; a view with no
            // tag is ignored.
            8 -> (target as ImageAdapter).also { adapter ->
                val tag = view.tag ?: return@also
                val index = tag as Int
                val item = adapter.items[index] as ChooseImageBean
                // An item of type 0 is not selectable. Clicking it asks for media permissions with
                // a DataHelperFactoryB callback bound to the adapter's listener, which must be a
                // ChooseGroupImageActivity.
                if (item.type == 0) {
                    adapter.listener?.let { listener ->
                        val activity = listener as ChooseGroupImageActivity
                        MediaHelper.requestPermissions(activity, DataHelperFactoryB(29, activity))
                    }
                } else {
                    // Any other item toggles its checked flag, and item.isChecked,
                    // adapter.selected and the confirm button count are updated together.
                    val isAlreadyChecked = item.isChecked
                    val selectedItems = adapter.selected
                    if (isAlreadyChecked) {
                        item.isChecked = false
                        // The flag changes before notifyItemChanged, so the partial rebind
                        // requested with the "payload" payload sees the new state.
                        adapter.notifyItemChanged(index, "payload")
                        selectedItems.remove(item)
                        adapter.listener?.let { listener ->
                            (listener as ChooseGroupImageActivity).updateConfirmButton(selectedItems.size)
                        }
                    } else {
                        val maxCount = adapter.maxCount
                        // Selection is refused once the selected count reaches maxCount. With
                        // maxCount 9 and 9 items selected, a toast with the limit formatted in
                        // appears and nothing changes. Deselecting has no limit.
                        if (selectedItems.size >= maxCount) {
                            AppUtils.showToast(String.format(LocalizedStrings.getString(2131951745), maxCount))
                        } else {
                            item.isChecked = true
                            adapter.notifyItemChanged(index, "payload")
                            selectedItems.add(item)
                            adapter.listener?.let { listener ->
                                (listener as ChooseGroupImageActivity).updateConfirmButton(selectedItems.size)
                            }
                        }
                    }
                }
            }
            // Dismisses the preview dialog only while the holder still has a dialog reference.
            9 -> (target as PreviewHolder).dialogRef?.let { fragmentViewHolder ->
                (fragmentViewHolder as ImagePreviewDialog).dismiss()
            }
            // Kinds 10 and 11 both just invoke their ChatActionFunction target.
            10 -> (target as ChatActionFunction).invoke()
            11 -> (target as ChatActionFunction).invoke()
            12 -> (target as BaseChatActivity).dismissPopupIfShowing()
            // Clears the chat list's search field by setting empty text.
            13 -> if (AppUtils.canTriggerNow()) {
                (target as BaseChatListActivity).binding.searchInput.setText("")
            }
            14 -> if (AppUtils.canTriggerNow()) {
                (target as ChooseFriendsCreateGroupActivity).also { owner ->
                    val prefixLength = LocalizedStrings.getFormattedString(2131952014, "").length
                    var ownerName = AccountManager.getInstance().userInfo.userNiceName
                    // Names longer than 24 - prefixLength are cut to 21 - prefixLength characters
                    // plus "...", so the result is exactly 24 - prefixLength long. With
                    // prefixLength 6, a 20-character name becomes 15 characters plus the dots, 18
                    // in all.
                    if (ownerName.length > 24 - prefixLength) {
                        ownerName = ownerName.substring(0, 21 - prefixLength) + "..."
                    }

                    // Each checked user becomes a GroupMemberInfo, and its avatar is turned into a
                    // full URL with the configured storage domain.
                    val checkedUsers = owner.adapter.getCheckedItems()
                    val groupName = LocalizedStrings.getFormattedString(2131952014, ownerName)
                    val members = checkedUsers.map { user ->
                        val avatarUrl = StringUtil.toFullUrl(user.avatar, AccountManager.getInstance().config.storageDomain, "")
                        ImHttpHelper.GroupMemberInfo(user.userId, user.name, avatarUrl)
                    }

                    val callback = CallbackAdapter(26, owner)
                    val cancelListener = ActionSupplier(17, owner)
                    // The Group.Create request sends the uid, group name, token and member list as
                    // a JSON body. They are serialized by AppUtils.toJson2 under the key
                    // jsonBodyKey.
                    val request = ApiClient.getInstance().createRequest("Group.Create", "createGroupByUsers")
                    val uid = AccountManager.getInstance().uid.toInt()
                    val token = AccountManager.getInstance().token
                    request.params(
                        "jsonBodyKey",
                        AppUtils.toJson2(
                            ImHttpHelper.CreateGroupInfo(
                                uid,
                                groupName,
                                token,
                                members,
                            ),
                        ),
                    )
                    // UploadResultCallback gets the group name and member list alongside the two
                    // owner-bound callbacks, so the response handling can use what was sent.
                    request.executeByJsonBody(UploadResultCallback(callback, groupName, members, cancelListener, 3))
                }
            }
            15 -> if (AppUtils.canTriggerNow()) {
                (target as ChooseFriendsJoinGroupActivity).also { owner ->
                    val conversation = owner.conversation ?: return@also
                    val checkedUsers = owner.adapter.getCheckedItems()
                    val groupId = conversation.groupId
                    val groupName = conversation.name
                    // Checked users fill the list named inviters, and members of the current group
                    // fill invitees.
                    val inviters = checkedUsers.map { user ->
                        ImHttpHelper.GroupMemberInfo(
                            user.userId,
                            user.name,
                            StringUtil.toFullUrl(user.avatar, AccountManager.getInstance().config.storageDomain, ""),
                        )
                    }
                    // take(10) caps invitees at ten; a group with fewer members sends all of them.
                    val firstMembers = owner.groupMembers.take(10) as Iterable<GroupMemberInfoEntity>
                    val invitees = firstMembers.map { member ->
                        ImHttpHelper.GroupMemberInfo(
                            member.userId,
                            member.nickname,
                            StringUtil.toFullUrl(member.faceUrl, AccountManager.getInstance().config.storageDomain, ""),
                        )
                    }
                    // ActionRunner receives the conversation as well as the activity; both
                    // callbacks are wrapped in an ActivityCallback for the Group.Invite request.
                    val successCallback = ActionRunner(19, owner, conversation)
                    val failureCallback = ActionSupplier(18, owner)
                    val request = ApiClient.getInstance().createRequest("Group.Invite", "inviteUserToGroup")
                    val token = AccountManager.getInstance().token
                    val uid = AccountManager.getInstance().uid.toInt()
                    request.params(
                        "jsonBodyKey",
                        AppUtils.toJson2(
                            ImHttpHelper.InviteUserToGroupInfo(
                                token,
                                uid,
                                groupId,
                                groupName,
                                inviters,
                                invitees,
                            ),
                        ),
                    )
                    request.executeByJsonBody(ActivityCallback(19, successCallback, failureCallback))
                }
            }
            16 -> if (AppUtils.canTriggerNow()) {
                // The message is read from ForwardImMsgActivity's static state, not from the
                // instance. If it is null the click does nothing and the screen stays open.
                val forwardMessage = ForwardImMsgActivity.forwardedMessage
                (target as ForwardImMsgActivity).also { owner ->
                    if (forwardMessage != null) {
                        // The message and the static forwarded text go to each checked
                        // conversation in turn, and the activity finishes only after the loop.
                        owner.adapter.getCheckedItems().forEach { conversation ->
                            DnsLog.forward(conversation, forwardMessage, ForwardImMsgActivity.forwardedText)
                        }
                        owner.finish()
                    }
                }
            }
            17 -> if (AppUtils.canTriggerNow()) {
                (target as MultipleEditNameActivity).also { owner ->
                    val currentText = (owner.binding.input as EmojiEditText).text
                    // Empty input text ends the click here; a null text does not.
                    if (currentText != null && currentText.toString().isEmpty()) {
                        return@also
                    }
                    // uiType 1 renames the group, 2 does nothing, and any other value throws
                    // IllegalArgumentException.
                    when (owner.uiType) {
                        1 -> {
                            val newName = (owner.binding.input as EmojiEditText).text?.toString().orEmpty()
                            owner.conversation?.let { conversation ->
                                owner.showLoading()
                                val chatManager = ChatManagerProvider.getInstance()
                                // The loading indicator is shown before the call, and a deep copy
                                // of the conversation, not the activity's own object, is passed on
                                // with the new name.
                                val groupCopy = conversation.deepCopy()
                                val callback = ListenerAdapter(7, owner)
                                // Only groupID and groupName are set on the V2TIMGroupInfo.
                                // ItemBinding receives the copy, the name, the chat manager and a
                                // ListenerAdapter over the activity to handle the SDK result.
                                V2TIMManager.getGroupManager().setGroupInfo(
                                    V2TIMGroupInfo().apply {
                                        groupID = groupCopy.groupId
                                        groupName = newName
                                    },
                                    ItemBinding(groupCopy, newName, chatManager as ChatManager2, callback, 28),
                                )
                            }
                        }
                        2 -> Unit
                        else -> throw IllegalArgumentException("Unsupported uiType: ${owner.uiType}")
                    }
                }
            }
            // Dismisses the gesture hint: any running hint animation is cancelled, the hint area
            // is hidden, and a flag whose key contains the current uid is saved, so the setting is
            // kept per account.
            18 -> (target as PreviewChatImgActivity).let { owner ->
                owner.hintAnimator?.cancel()
                (owner.binding.gestureHintArea as FrameLayout).visibility = View.GONE
                AppSettings.getInstance().putBoolean("isShowedGestureHint-${AccountManager.getInstance().uid}", true)
            }
            else -> if (AppUtils.canTriggerNow()) {
                (target as RemoveGroupMembersActivity).also { owner ->
                    val conversation = owner.conversation ?: return@also
                    // If the activity has a conversation, a ConfirmDialog with three localized
                    // strings is shown. It is passed an ActionHandler bound to the activity and
                    // conversation, plus a DataStoreReadState(7).
                    val confirmDialog = ConfirmDialog()
                    val fragmentManager = owner.supportFragmentManager
                    val title = LocalizedStrings.getString(2131952437)
                    val message = LocalizedStrings.getString(2131952436)
                    val positiveText = LocalizedStrings.getString(2131952435)
                    ConfirmDialog.show(
                        confirmDialog,
                        fragmentManager,
                        title,
                        message,
                        positiveText,
                        ActionHandler(24, owner, conversation),
                        DataStoreReadState(7),
                    )
                }
            }
        }
    }
}
