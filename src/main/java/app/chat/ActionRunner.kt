/*
 * Runs one deferred callback body, chosen by an integer kind, by casting the stored target and
 * argument to the types that branch expects and acting on them. Callers create an instance with a
 * fixed kind and pair of objects, then later call it as a no-argument function. Branches post
 * event-bus messages, start or finish activities, call the IM friendship manager, rebuild group
 * conversations from server or invitation data, or forward to other handlers. If the target or
 * argument does not have the type the kind expects, the call throws a ClassCastException.
 */
package app.chat

import android.content.Context
import android.content.Intent
import app.account.AccountManager
import app.chat2.MembersAddAction
import app.binding.ItemBinding
import databinding.VoiceSendBinding as ChatBubbleBinding
import app.view.ViewBinder as GroupInvitationMsgBinding
import app.binding.VoiceMessageBinding as VoiceMsgBinding
import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import app.chat.holder.ActivityCallbackAction
import app.chat.holder.ActivityPauseCallback
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.GroupInvitationViewHolder
import app.chat.holder.VoiceMsgViewHolder
import chat.image.ChatImagePresenter
import app.chat.send.ChatMsgHandler
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import chat.ChatAnimatedContent
import app.conversation2.ConversationItemBinder
import app.dialogs.ActionSheetDialog
import app.dialogs.DismissibleSheetDialog
import android.view.View.OnClickListener as ClickListener
import app.dynamic.dialog.OptionsDialog
import app.event.GroupCreatedEvent
import app.event.GroupInviteEvent
import app.api.PostApi as UserApi
import app.avatar.AvatarUtils
import app.input.InputBarBinding
import app.launcher.GroupChatLauncher
import app.media.AppUtils
import app.media.LocalizedStrings
import app.popup.CallbackAdapter
import app.post2.BasePostViewHolder as PostInfoHolder
import app.request.RequestCallback
import app.share.InviteShareHelper
import app.navigation.TopicNavigator
import app.ui.listeners.PostActionCallback
import app.ui.listeners.PostActionTask
import app.voice.VoicePlayer
import app.choosevideo.AbsActivity
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.bean.BasePostPreData
import com.obrolix.common.bean.BlockUserBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.main.activity.BlockUserListActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.BaseUserInfo
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupInvitationMsgExt
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.ImgMsgExt
import com.garrevex.phonelive.bean.InvitationInfo
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.GroupInvitationDetailsActivity
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.garrevex.phonelive.http.ImHttpHelper
import com.garrevex.phonelive.tool.GroupRepository
import com.garrevex.phonelive.view.MsgConversationPageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class ActionRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Most kinds return Unit, but kinds 4, 5 and 8 return null and kind 25 returns the opened
     * stream, so callers cannot count on one result type.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Forwards a group-member change event straight to the conversation page's adapter.
            0 -> {
                (target as MsgConversationPageView).adapter.onGroupMembersChangeEvent(argument as GroupMembersChangeEvent)
                return Unit
            }
            1 -> {
                val view = target as MsgConversationPageView
                val handler = view.workerHandler
                // The event list is not processed here: a ConversationLoadTask is posted to the
                // page's worker handler, so it runs later on that handler's looper, after this
                // call has returned.
                val events = argument as List<Any?>
                handler.post(ConversationLoadTask(events, view))
                return Unit
            }
            2 -> {
                (target as MsgConversationPageView).adapter.onQuitGroupEvent(argument as QuitGroupEvent)
                return Unit
            }
            3 -> {
                val manager = ChatManagerProvider.getInstance()
                val bean = target as BlockUserBean
                val userId = bean.id
                val dialog = argument as OptionsDialog
                // PostActionTask kind 0 holds the bean and dialog, and InputBarBinding wraps it as
                // the callback for the unblock request.
                val listener = PostActionTask(0, bean, dialog)
                manager as ChatManager
                // The friendship manager takes a list of ids, so the single user id is wrapped in
                // a one-element list.
                V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(userId), InputBarBinding(listener))
                return Unit
            }
            4 -> {
                // Opens the blocked-user list from the post detail screen, then dismisses the
                // sheet the action was offered from.
                val activity = target as PostDetailActivity
                activity.startActivity(Intent(activity, BlockUserListActivity::class.java))
                val dialog = argument as DismissibleSheetDialog
                dialog.dismiss()
                return null
            }
            5 -> {
                val activity = target as PostDetailActivity
                val userId = activity.postInfo.userBean.id
                val dialog = argument as ActionSheetDialog
                // Blocks the post author through the API, and PostActionCallback kind 6 receives
                // the activity, the sheet dialog and a false flag.
                UserApi.blockUser(userId, PostActionCallback(6, activity, dialog, false))
                return null
            }
            6 -> {
                // Opens the topic screen for the given topic, using target as the context.
                TopicNavigator.openTopic(target as Context, argument as ActiveTopicBean)
                return Unit
            }
            7 -> {
                // Nothing happens unless AppUtils.canClick() returns true.
                if (AppUtils.canClick()) {
                    val bean = target as PostInfoBean
                    val activeType = bean.activeType
                    val holder = argument as PostInfoHolder
                    // activeType 2 opens a single-post preview, and any other value opens the post
                    // detail screen.
                    if (activeType == 2) {
                        val context = holder.contentView.context
                        // On both paths the bean goes through F3.a_2.q and then F3.a_2.l with the
                        // PostInfoBean class before it is opened, so the screen does not receive
                        // the original instance.
                        val copy: PostInfoBean = F3.a_2.l(PostInfoBean::class.java, F3.a_2.q(bean))
                        AppUtils.openPostPreview(context, BasePostPreData(copy), PostPreDataType.SinglePost)
                    } else {
                        AppUtils.openPostDetail(holder.contentView.context, F3.a_2.l(PostInfoBean::class.java, F3.a_2.q(bean)))
                    }
                }
                return Unit
            }
            8 -> {
                val helper = target as InviteShareHelper
                // If getUserInfo() returns null, the share still goes out with an empty inviter
                // code instead of failing.
                val inviterCode = if (AccountManager.getInstance().getUserInfo() != null) AccountManager.getInstance().getUserInfo().inviterCode else ""
                // argument is the link text to share, and the helper's popup is closed after the
                // share is started.
                AppUtils.shareInviteLink(helper.context, argument as String, inviterCode)
                helper.popup.dismiss()
                return null
            }
            9 -> {
                val manager = ChatManagerProvider.getInstance()
                val bean = target as PostInfoBean
                val userId = bean.userBean.id
                val activity = argument as ShortVideoPlayActivity
                // PostActionTask kind 1 holds the post and the player activity, and
                // RequestCallback kind 11 wraps it as the result handler for adding the author to
                // the IM blacklist.
                val listener = PostActionTask(1, bean, activity)
                manager as ChatManager
                V2TIMManager.getFriendshipManager().addToBlackList(listOf(userId), RequestCallback(11, listener))
                return Unit
            }
            10 -> {
                val intent = Intent()
                // The block-list screen is started by its class name inside
                // AccountManager.appPackageName, not by a class reference.
                intent.setClassName(AccountManager.appPackageName, "com.obrolix.main.activity.BlockUserListActivity")
                (target as ShortVideoPlayActivity).startActivity(intent)
                val dialog = argument as DismissibleSheetDialog
                dialog.dismiss()
                return Unit
            }
            11 -> {
                (target as () -> Any?).invoke()
                // currentMessage is copied into a local so that the completion step, the listener
                // and the final clear all use the same message.
                val playing = VoicePlayer.currentMessage
                if (playing != null) {
                    // The playing message's voice ext is told that playback completed, and it
                    // receives argument as the entity.
                    playing.voiceExt().playbackComplete(argument as ChatMsgEntity)
                    val listener = VoicePlayer.completionListener
                    if (listener != null) {
                        // If a completion listener is set, it gets the message that was playing.
                        listener.invoke(playing)
                    }
                    // The field is cleared only after the listener returns, so the listener still
                    // sees the message as current, and a second run with no current message does
                    // nothing here.
                    VoicePlayer.currentMessage = null
                }
                return Unit
            }
            12 -> {
                val refreshLayout = target as SmartRefreshLayout
                // The pull-to-refresh is ended as successful before the callback runs, and the
                // static c_2.c flag is reset only after the callback returns.
                refreshLayout.finishRefresh(true)
                val callback = argument as () -> Any?
                callback.invoke()
                com.bumptech.glide.c_2.c = false
                return Unit
            }
            13 -> {
                val dialogView = target as PostInfoDialogView
                // bindingOf is called again for each access, and the action label is set to the
                // block-user string before the click handler from argument is attached.
                PostInfoDialogView.bindingOf(dialogView).actionText.setText(LocalizedStrings.getString(R.string.block_user))
                PostInfoDialogView.bindingOf(dialogView).actionText.setOnClickListener(argument as ClickListener)
                return Unit
            }
            14 -> {
                if (AppUtils.canClick()) {
                    val binder = target as ConversationItemBinder
                    val conversation = argument as ConversationEntity
                    // Behind the same canClick gate, the binder's avatarClick lambda receives the
                    // tapped conversation.
                    binder.avatarClick.invoke(conversation)
                }
                return Unit
            }
            15 -> {
                val invitationMsgExt = target as GroupInvitationMsgExt
                val tokenExpired = invitationMsgExt.invitationInfo.isTokenExpired
                val viewHolder = argument as GroupInvitationViewHolder
                // An invitation whose token is neither expired nor used is looked up as a group
                // conversation, and any other invitation opens the details screen directly.
                if (!tokenExpired && !invitationMsgExt.invitationInfo.isTokenUsed) {
                    val handler = CallbackAdapter(23, viewHolder)
                    val firstAction = ActivityCallbackAction(viewHolder, 1)
                    val secondAction = ActivityCallbackAction(viewHolder, 2)
                    val manager = ChatManagerProvider.getInstance()
                    // A temporary group conversation is built only for the lookup, with zero
                    // unread messages; unlike kinds 18 and 21, its id is the bare group id, not
                    // prefixed with group_.
                    val conversation = ConversationEntity(
                        id = invitationMsgExt.invitationInfo.groupId,
                        name = invitationMsgExt.invitationInfo.groupName,
                        isGroup = true,
                        groupId = invitationMsgExt.invitationInfo.groupId,
                        unreadCount = 0
                    )
                    // ItemBinding kind 9 carries both ActivityCallbackAction instances (kinds 1
                    // and 2), the CallbackAdapter kind 23 and the invitation into
                    // fetchConversations, which also receives a trailing 2.
                    ChatAnimatedContent.fetchConversations(manager, listOf(conversation), ItemBinding(secondAction, handler, invitationMsgExt, firstAction, 9), 2)
                } else {
                    // The loading indicator is dismissed only when the row's context is an
                    // AbsActivity; any other context skips this step.
                    if ((viewHolder.binding as GroupInvitationMsgBinding).rootView.context is AbsActivity) {
                        val activity = (viewHolder.binding as GroupInvitationMsgBinding).rootView.context as AbsActivity
                        activity.dismissLoading()
                    }
                    // memberCount stays 0 when GroupRepository has no cached group, which makes
                    // the invitation's own count win in the comparison below.
                    var memberCount = 0
                    val group = GroupRepository.getGroupInfo(invitationMsgExt.invitationInfo.groupId)
                    if (group != null) {
                        memberCount = group.memberCount
                    }
                    val context = (viewHolder.binding as GroupInvitationMsgBinding).rootView.context
                    val token = invitationMsgExt.invitationInfo.token
                    val groupId = invitationMsgExt.invitationInfo.groupId
                    val groupName = invitationMsgExt.invitationInfo.groupName
                    // Shows the larger of the cached count and the invitation's string count: a
                    // cache of 12 against "9" gives "12", and a cache of 7 against "9" gives "9".
                    val memberCountText = if (memberCount > invitationMsgExt.invitationInfo.memberCount.toInt()) {
                        memberCount.toString()
                    } else {
                        invitationMsgExt.invitationInfo.memberCount
                    }
                    val inviter = invitationMsgExt.invitationInfo.inviter
                    val members = invitationMsgExt.invitationInfo.members as Iterable<BaseUserInfo>
                    // Each member is rebuilt with the same id and name and with its avatar passed
                    // through AvatarUtils.formatUrl.
                    val memberList = members.map { member ->
                        BaseUserInfo(member.id, AvatarUtils.formatUrl(member.avatar), member.username)
                    }
                    // The expired and used flags are read again and passed unchanged to the
                    // details screen with the rest of the invitation.
                    val isExpired = invitationMsgExt.invitationInfo.isTokenExpired
                    val isUsed = invitationMsgExt.invitationInfo.isTokenUsed
                    GroupInvitationDetailsActivity.start(
                        context,
                        InvitationInfo(token, groupId, groupName, memberCountText, inviter, memberList, isTokenUsed = isUsed, isTokenExpired = isExpired)
                    )
                }
                return Unit
            }
            16 -> {
                val holder = target as VoiceMsgViewHolder
                // Removes the pause callback from the activity's lifecycleObservers only when the
                // voice row's context is an AbsActivity and that list is not null; otherwise
                // nothing happens.
                if ((holder.binding as VoiceMsgBinding).rootView.context is AbsActivity) {
                    val activity = (holder.binding as VoiceMsgBinding).rootView.context as AbsActivity
                    val callback = argument as ActivityPauseCallback
                    activity.lifecycleObservers?.remove(callback)
                }
                return Unit
            }
            17 -> {
                val holder = target as ChatBubbleHolder
                // Does the same removal as kind 16, but for a chat bubble holder whose binding has
                // a different type.
                if ((holder.binding as ChatBubbleBinding).rootView.context is AbsActivity) {
                    val activity = (holder.binding as ChatBubbleBinding).rootView.context as AbsActivity
                    val callback = argument as ActivityPauseCallback
                    activity.lifecycleObservers?.remove(callback)
                }
                return Unit
            }
            18 -> {
                val activity = target as ChooseFriendsCreateGroupActivity
                // After a group is created, loading is dismissed and GroupCreatedEvent is posted
                // before the local group conversation is built from the server result.
                activity.dismissLoading()
                EventBus.getDefault().post(GroupCreatedEvent())
                val result = argument as ImHttpHelper.CreateGroupResult
                // The conversation id is the group id with a group_ prefix, so groupId 42 gives
                // group_42.
                val conversationId = "group_" + result.groupId
                val currentUserId = AccountManager.getInstance().getUserInfo().id
                // Each returned member gets the current time as its join time and an empty string
                // in the third field.
                val members = result.members.map { member ->
                    GroupMemberInfoEntity(member.uid, member.username, "", member.avatar, joinTime = System.currentTimeMillis())
                }
                val sortedMembers = members.toMutableList()
                // Limited accounts are capped at 5 members, and other accounts use
                // maxGroupMemberInviteCount from the config, widened to Long.
                val maxMembers = if (AccountManager.isLimitedAccount()) {
                    5L
                } else {
                    AccountManager.getInstance().getConfig().maxGroupMemberInviteCount.toLong()
                }
                // The count is the returned members plus one, so 3 returned members give 4; the
                // current user is set as owner.
                val memberCount = result.members.size + 1
                val groupInfo = GroupInfoEntity(
                    result.groupId,
                    result.groupName,
                    "",
                    ownerId = currentUserId,
                    onlineCount = 0,
                    memberCount = memberCount,
                    memberMaxCount = maxMembers,
                    members = sortedMembers
                )
                val conversation = ConversationEntity(
                    id = conversationId,
                    name = result.groupName,
                    isGroup = true,
                    groupId = result.groupId,
                    unreadCount = 0,
                    groupInfo = groupInfo
                )
                // The group chat is launched with false, and only then is the selection screen
                // finished.
                GroupChatLauncher.launch(activity, conversation, false)
                activity.finish()
                return Unit
            }
            19 -> {
                val activity = target as ChooseFriendsJoinGroupActivity
                val conversation = activity.conversation
                // Does nothing when the activity has no conversation.
                if (conversation != null) {
                    val selectedFriends = ArrayList<Any?>()
                    // The same selectedFriends list object is passed to both MembersAddAction kind
                    // 0 and ChatActionFunction kind 12.
                    val listener = MembersAddAction(0, selectedFriends)
                    val targetConversation = argument as ConversationEntity
                    val confirmListener = ChatActionFunction(activity, selectedFriends, targetConversation, 12)
                    // Loading is shown before the member fetch, which gets a deepCopy of the
                    // conversation and offset 0L, while ItemBinding kind 10 keeps the original
                    // conversation.
                    activity.showLoading()
                    val manager = ChatManagerProvider.getInstance()
                    val copy = conversation.deepCopy()
                    val handler = ItemBinding(activity, listener, conversation, confirmListener, 10)
                    (manager as ChatManager).loadGroupMembers(copy, 0L, handler)
                }
                return Unit
            }
            20 -> {
                val conversation = target as ConversationEntity
                val groupInfo = conversation.groupInfo
                // A group whose groupInfo has isNeedBlockUI set gets a no-permission toast, while
                // a conversation with no groupInfo may still open the name editor.
                if (groupInfo != null && groupInfo.isNeedBlockUI) {
                    AppUtils.showToastById(R.string.no_permission_to_modify_group_name)
                } else {
                    val conversationName = conversation.name
                    val activity = argument as GroupChatActivity
                    val intent = Intent(activity, MultipleEditNameActivity::class.java)
                    // The editor receives the conversation as JSON, uiType 1 and the current name
                    // under value.
                    intent.putExtra("conversationData", AppUtils.toJson2(conversation))
                    intent.putExtra("uiType", 1)
                    intent.putExtra("value", conversationName)
                    activity.startActivity(intent)
                }
                return Unit
            }
            21 -> {
                val manager = ChatManagerProvider.getInstance()
                val invitation = target as InvitationInfo
                val groupId = invitation.groupId
                manager as ChatManager
                // Before the joined group opens, its entry is dropped from both the in-memory
                // groupInfoCache and the stored preferences, so neither one keeps the data from
                // before the join.
                ChatManager.groupInfoCache.remove(groupId)
                val editor = GroupRepository.getPreferences().edit()
                editor.remove(GroupRepository.getGroupCacheKey(groupId))
                // apply() writes the preference removal in the background and does not wait for it
                // to finish.
                editor.apply()
                val conversationId = "group_" + invitation.groupId
                // InvitationInfo keeps memberCount as a string, and it is parsed to an Int here.
                val memberCount = invitation.memberCount.toInt()
                val members = invitation.members as Iterable<BaseUserInfo>
                // Members from the invitation get a join time of -1L, unlike kind 18, which stamps
                // the current time.
                val memberList = members.map { member ->
                    GroupMemberInfoEntity(member.id, member.username, "", member.avatar, joinTime = -1L)
                }
                val sortedMembers = memberList.toMutableList()
                val groupInfo = GroupInfoEntity(
                    invitation.groupId,
                    invitation.groupName,
                    "",
                    ownerId = invitation.ownerId,
                    onlineCount = 0,
                    memberCount = memberCount,
                    members = sortedMembers
                )
                val conversation = ConversationEntity(
                    id = conversationId,
                    name = invitation.groupName,
                    isGroup = true,
                    groupId = invitation.groupId,
                    unreadCount = 0,
                    groupInfo = groupInfo
                )
                val activity = argument as GroupInvitationDetailsActivity
                // Launches the chat with true, posts GroupInviteEvent with the inviter's id and
                // the group, then finishes the details screen.
                GroupChatLauncher.launch(activity, conversation, true)
                val eventBus = EventBus.getDefault()
                val inviterId = invitation.inviter.id
                val inviteEvent = GroupInviteEvent(inviterId, invitation.groupId, invitation.groupName)
                eventBus.post(inviteEvent)
                activity.finish()
                return Unit
            }
            22 -> {
                val manager = ChatManagerProvider.getInstance()
                val conversation = target as ConversationEntity
                val targetUserId = conversation.userId
                // Reloads the peer's do-not-disturb state from ChatManager.getStoredFlag into the
                // conversation before the header is refreshed, so the header shows the stored
                // value.
                conversation.notDisturbStatus = (manager as ChatManager).getStoredFlag(targetUserId)
                (argument as PrivateChatActivity).refreshHeader()
                return Unit
            }
            23 -> {
                val eventBus = EventBus.getDefault()
                val activity = target as RemoveGroupMembersActivity
                // groupId stays "" when the activity has no conversation or that conversation has
                // no group id.
                var groupId = ""
                val conversation = activity.conversation
                if (conversation != null) {
                    val id = conversation.groupId
                    if (id != null) {
                        groupId = id
                    }
                }
                val removedMembers = argument as ArrayList<BaseUserInfo>
                val removedCount = removedMembers.size
                // The event carries the number removed and the list itself, so two removed users
                // give a count of 2; it is posted before the screen is closed.
                eventBus.post(GroupMembersChangeEvent(removedCount, groupId, removedMembers))
                activity.dismissLoading()
                activity.finish()
                return Unit
            }
            24 -> {
                val imgMsg = target as ImgMsgExt
                // thumbImgUrl is used as a local file path, and the presenter is asked to save it
                // only if that file exists; otherwise a save_fail toast is shown.
                if (File(imgMsg.thumbImgUrl).exists()) {
                    val path = imgMsg.thumbImgUrl
                    (argument as ChatImagePresenter).saveImage(path)
                } else {
                    AppUtils.showToastById(R.string.save_fail)
                }
                return Unit
            }
            25 -> {
                // Opens the response body as a byte stream and stores it in the ObjectRef given as
                // target, so whoever created that ref holds the same stream that is returned.
                val stream = (argument as okhttp3.Response).body?.byteStream()
                (target as Ref.ObjectRef<InputStream?>).element = stream
                return stream!!
            }
            else -> {
                (target as ChatMsgHandler).sendMessage(argument as ChatMsgEntity, true)
                return Unit
            }
        }
    }
}
