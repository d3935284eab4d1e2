/*
 * Runs one of several chat, post and voice-message actions as a no-argument function, choosing the
 * branch by kind and casting target, argument and extra to the types that branch expects. The
 * caller must pair each kind with matching objects, because a wrong type throws ClassCastException
 * at the cast. Most branches return Unit. Kind 3 returns null, and the fallback branch returns a
 * newly built ChatMsgEntity. Both secondary constructors forward to the primary one, so the same
 * instance can be built from different argument orders.
 */
package app.chat

import app.media.AppUtils
import app.media.LocalizedStrings
import app.files.copyFile
import app.ui.listeners.VerifyCodeCallback
import app.choosevideo.AbsActivity
import app.chat.holder.ActivityPauseCallback
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.HolderCallback
import app.chat.holder.PlaybackStopHandler
import app.chat.holder.VoiceMsgSender
import app.chat.holder.VoiceMsgViewHolder
import app.chat2.BaseChatActivity
import app.chat2.ChatMessageAction
import app.chat3.ChatManagerProvider
import app.clicks.LazyValueProvider
import app.conversation2.GroupKickSync
import app.dialogs.ActionSheetDialog
import app.dispatch4.DispatchCallback
import app.dispatch4.LocalMediaItem
import app.model.PostTaskFactory
import app.player.PlayerManager
import app.post2.ActionThunk
import app.post2.ChatVoiceAction
import app.post2.ToastThunk
import app.post2.VoiceTimerAction
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.TextMsgExt
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.bean.VoiceToTextLanguage
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.view.MsgConversationPageView
import com.tencent.imsdk.v2.V2TIMMessage
import app.avatar.AvatarUtils
import textinput.RequestFieldReader
import app.common.ClipboardHolder
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import app.voice.VoicePlayer
import app.binding.VoiceMessageBinding as VoiceMsgBinding
import databinding.VoiceSendBinding as ChatBubbleBinding
import callbacks.ReleasableHolder
import app.event.GroupMembersChangeEvent
import app.event.GroupJoinedEvent
import app.api.ApiClient
import feedback.FeedbackHelper

/**
 * 聊天相关的回调函数
 * 
 * 使用when表达式区分不同的业务逻辑实现
 * 
 * 支持的case类型:
 * - 0: 向会话适配器发送群组同步任务
 * - 1: 计算平均值并回调
 * - 2: 设置值并回调
 * - 3: 清空发帖编辑内容并重新添加图片
 * - 4: 音频文件转换或播放
 * - 5: 拉黑用户请求
 * - 6: 语音消息文件转换或播放
 * - 7-10: 语音消息播放状态
 * - 11: 语音转文字
 * - 12: 邀请好友入群
 * - 13: 移除消息并重新发送文本
 * - else: 构建不支持的转发消息实体
 */
class ChatActionFunction private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    val extra: Any?
): () -> Any? {
    /**
     * Runs only the branch for kind, and any kind without its own branch falls into the last
     * branch. Each branch reads the fields in its own way, so the same field can be a view, a map,
     * a file or a callback depending on kind.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val view = target as MsgConversationPageView
                val groupId = argument as String
                @Suppress("UNCHECKED_CAST") val userList = extra as ArrayList<String>
                // Sends a GroupKickSync with the adapter, the user list and the group id into the
                // adapter's event channel; trySend does not suspend, so the call returns at once
                // whether or not the send succeeds.
                view.adapter.eventChannel.trySend(GroupKickSync(view.adapter, userList, groupId, null))
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val target_map = target as ConcurrentHashMap<String, Int>
                // Adds up the map's values but divides by the size of the argument list, not by
                // the map size.
                val sum = target_map.values.sumOf { it }
                // The division is on Ints, so it rounds down, for example a sum of 7 over 2 names
                // gives 3; an empty argument list throws ArithmeticException.
                val average = sum / (argument as List<String>).size
                @Suppress("UNCHECKED_CAST") val callback = extra as (Int) -> Unit
                callback.invoke(average)
                return Unit
            }
            2 -> {
                val dispatch = target as LocalMediaItem
                val code = argument as String
                @Suppress("UNCHECKED_CAST") val activityCallback = extra as () -> Unit
                // The value is stored before the callback runs, so the callback already sees the
                // new code.
                dispatch.value = code
                activityCallback()
                return Unit
            }
            3 -> {
                val activity = target as CreatePostActivity
                val images = extra as ArrayList<String>
                val baseIntent = argument as Intent
                
                // Clears every draft field of the post editor, then re-adds only the given images,
                // and enables the submit button at the end.
                PostTaskFactory.markCleared(isEdit = true)
                activity.showToast(LocalizedStrings.getString(R.string.clear_content_success))
                activity.draftHintView.visibility = View.GONE
                activity.titleEditText!!.setText("")
                activity.contentEditText!!.setText("")
                activity.topicBean = null
                activity.clearTopic()
                activity.hasLocationDraft = false
                activity.locationInfo = null
                activity.locationText.alpha = 1.0f
                activity.locationText.setText(R.string.location)
                activity.locationIcon.setImageResource(R.drawable.icon_location)
                // An empty Intent is passed first, before the image adapter list is cleared and
                // the post state is reset.
                activity.addChosenImages(Intent(), action = false)
                val imageAdapter = activity.imageAdapter!!
                imageAdapter.imageBeans.clear()
                imageAdapter.notifyChanged()
                activity.resetPostState()
                val finalIntent = baseIntent.apply {
                    // Puts a copy of the image list into the caller's Intent under chooseImage;
                    // apply changes that same Intent object rather than making a new one.
                    putStringArrayListExtra("chooseImage", ArrayList(images))
                }
                // The rebuilt image list is added only after resetPostState, so the reset does not
                // wipe these images.
                activity.addChosenImages(finalIntent, action = false)
                activity.submitButton!!.isEnabled = true
                activity.submitButton!!.alpha = 1.0f
                return null
            }
            4 -> {
                val file = target as File
                val audioPath = file.absolutePath
                val aacPath = file.absolutePath + ".aac"
                // Plays only when a copy with the .aac suffix already exists next to the file.
                // Otherwise the first call just makes that copy and asks the user to try again.
                if(File(aacPath).exists()){
                    val audioCallback = extra as VoiceTimerAction
                    PlayerManager.prepareAsync(
                        ActionThunk(audioCallback, 1),
                        LazyValueProvider(26),
                        ToastThunk(argument as VoiceTimerAction, 1),
                        ToastThunk(argument as VoiceTimerAction, 2), 
                        aacPath)
                }else {
                    copyFile(audioPath, aacPath)
                    // After the copy the branch does not start playback; it shows the prompt and
                    // runs the argument callback instead.
                    AppUtils.showToastById(R.string.text_conversion_success_call_again)
                    (argument as VoiceTimerAction).invoke()
                }
                return Unit
            }
            5 -> {
                val postBean = target as PostInfoBean
                val blackUid = postBean.userBean.id
                val dialog = argument as ActionSheetDialog
                val activity = extra as ShortVideoPlayActivity
                // The callback gets the post, the dialog and the activity, so it can react when
                // the request finishes.
                val callback = VerifyCodeCallback(postBean, dialog, activity, 3)
                val request = ApiClient.getInstance().newRequest("User.SetBlack", "User.SetBlackStatus")
                // Sends the current token and the post author's id as touid; putUid also adds a
                // uid field to the same request.
                request.params("token", RequestFieldReader.putUid(request, "uid").token)
                request.params("touid", blackUid)
                request.execute(callback)
                return Unit
            }
            6 -> {
                val msg = target as ChatMsgEntity
                // Takes the path from the message's voice extension, and the !! throws if that
                // extension has no file.
                val audioPath = msg.voiceExt().file!!.absolutePath
                val aacPath = msg.voiceExt().file!!.absolutePath + ".aac"
                if(File(aacPath).exists()){
                    @Suppress("UNCHECKED_CAST") val audioCallback = argument as () -> Unit
                    val completionHandler = LazyValueProvider(26)
                    // The error handler holds the argument callback and the message, so a failed
                    // preparation can report back for this message.
                    val errorHandler = ItemCollector(11, audioCallback, msg)
                    val stateChangeHandler = DispatchCallback(completionHandler, 7)
                    PlayerManager.prepareAsync(
                        LazyValueProvider(5), 
                        LazyValueProvider(5),
                        errorHandler,
                        stateChangeHandler,
                        aacPath)
                    // Stores the message as the current one once preparation has been requested,
                    // without waiting for it to finish.
                    VoicePlayer.currentMessage = msg
                    // run here is the standard scope function, so this block runs at once on the
                    // calling thread and starts no coroutine.
                    ClipboardHolder.scope.run {
                        val audioManager = FeedbackHelper.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        @Suppress("DEPRECATION")
                        audioManager.mode = AudioManager.MODE_NORMAL
                        // Audio is sent to the speaker in normal mode for every play in this
                        // branch.
                        audioManager.isSpeakerphoneOn = true
                    }
                    @Suppress("UNCHECKED_CAST")
                    (extra as () -> Unit).invoke()
                }else{
                    // Same first-call path as kind 4: copy to the .aac path, show the prompt and
                    // run the argument callback, and do not start playback.
                    copyFile(audioPath, aacPath)
                    AppUtils.showToastById(R.string.text_conversion_success_call_again)
                    @Suppress("UNCHECKED_CAST")
                    (argument as () -> Unit).invoke()
                }
                return Unit
            }
            7 -> {
                val holder = target as VoiceMsgViewHolder
                // The pause callback is registered only when the view's context is an AbsActivity;
                // in any other context it is skipped without an error.
                val activity = when(val context = (holder.binding as VoiceMsgBinding).root.context){
                    is AbsActivity -> context
                    else -> null
                }
                activity?.lifecycleObservers?.add(argument as ActivityPauseCallback)
                val binding = holder.binding as VoiceMsgBinding
                // Shows the playing view and hides the idle one, then marks the extension as
                // playing and starts the animation.
                binding.playingView.visibility = View.VISIBLE
                binding.idleView.visibility = View.GONE
                (extra as VoiceMsgExt).playing()
                holder.playAnimator.start()
                return Unit
            }
            8 -> {
                val voiceExt = target as VoiceMsgExt
                // Toggles playback: while playing, the holder callback gets true; otherwise the
                // sender callback starts it.
                if (voiceExt.isPlaying) {
                    val callback = argument as HolderCallback
                    callback.invoke(true)
                } else {
                    val voiceCallback = extra as VoiceMsgSender
                    voiceCallback.invoke()
                }
                return Unit
            }
            9 -> {
                val holder = target as ChatBubbleHolder
                val activity = when(val context = (holder.binding as ChatBubbleBinding).root.context){
                    is AbsActivity -> context
                    else -> null
                }
                activity?.lifecycleObservers?.add(argument as ActivityPauseCallback)
                val binding = holder.binding as ChatBubbleBinding
                // Unlike kind 7, this shows the playing view but leaves the other views of the
                // bubble as they are.
                binding.playingView.visibility = View.VISIBLE
                (extra as VoiceMsgExt).playing()
                (holder.playAnimator as ValueAnimator).start()
                return Unit
            }
            10 -> {
                val voiceExt = target as VoiceMsgExt
                // Same toggle as kind 8, but with the stop handler and the chat voice action
                // types.
                if (voiceExt.isPlaying) {
                    val callback = argument as PlaybackStopHandler
                    callback.invoke(true)
                } else {
                    val voiceCallback = extra as ChatVoiceAction
                    voiceCallback.invoke()
                }
                return Unit
            }
            11 -> {
                val voiceExt = target as VoiceMsgExt
                // Marks the voice message as read before any conversion, so it is marked even for
                // a non-voice message.
                voiceExt.read()
                val chatManager = ChatManagerProvider.get()
                val activity = extra as BaseChatActivity
                val msg = argument as ChatMsgEntity
                val conversionHandler = ChatMessageAction(activity, msg, 2)
                val language = VoiceToTextLanguage.get()
                // Only Voice messages are sent for conversion, in the chosen language; any other
                // type does nothing more here.
                if (msg.type == ChatMsgType.Voice) {
                    val sdkMsg = msg.sdkMsg as V2TIMMessage
                    sdkMsg.soundElem.convertVoiceToText(language.value, ReleasableHolder(msg, sdkMsg, conversionHandler, 11))
                }
                return Unit
            }
            12 -> {
                val activity = target as ChooseFriendsJoinGroupActivity
                val count = (extra as ArrayList<String>).size
                // The member change event carries the number of chosen friends and the group id,
                // with an empty string when the conversation or its group id is null.
                EventBus.getDefault().post(GroupMembersChangeEvent(count, activity.conversation?.groupId?:"", extra))
                activity.onSelectionConfirmed()
                // Both events are posted before the activity finishes, so listeners get them while
                // it is still open.
                EventBus.getDefault().post(GroupJoinedEvent((argument as ConversationEntity).groupId))
                AppUtils.showToastById(R.string.join_friend_invitation_has_been_sent)
                activity.finish()
                return Unit
            }
            13 -> {
                val activity = target as GroupChatActivity
                val adapter = activity.getMessageAdapter()
                val originalMsg = extra as ChatMsgEntity
                // The old message is always removed, but only a Text message is sent again, as the
                // argument string together with its old text.
                adapter.removeMessage(originalMsg)
                when(originalMsg.type){
                    ChatMsgType.Text -> {
                        val text = originalMsg.textExt().text
                        activity.sendTextMessage(argument as String, text)
                    }
                    else -> {}
                }
                return Unit
            }
            else -> {
                val message = target as V2TIMMessage
                val msgId = message.msgID
                // The SDK time is in seconds and the entity keeps milliseconds, so 12 becomes
                // 12000.
                val timestamp = message.timestamp * 1000
                // Uses the argument as the sender id when it is not null, otherwise the message's
                // own sender.
                val userId = (argument as String?) ?: message.sender
                return ChatMsgEntity(
                    id = msgId,
                    type = ChatMsgType.Feature,
                    sendTimeMillis = timestamp,
                    avatarUrl = AvatarUtils.formatUrl(message.faceUrl),
                    nickName = message.nickName ?: "",
                    senderUserId = userId,
                    groupId = message.groupID ?: "",
                    isSelf = message.isSelf,
                    msgExt = TextMsgExt(LocalizedStrings.getString(R.string.forward_history_or_merged_messages_not_supported)),
                ).apply {
                    sdkMsg = message
                    // The status comes from extra, so extra must be a ChatMsgStatus for this
                    // branch.
                    status = extra as ChatMsgStatus
                }
            }
        }
    }

    /**
     * Takes kind last and keeps the same order as the fields for the rest.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, kind: Int): this(kind, target, argument, extra)
    /**
     * Takes the activity as target, with extra before argument, and puts them in the right fields.
     */
    constructor(activity: AbsActivity, extra: Any?, argument: Any?, kind: Int): this(kind, activity, argument, extra)
}
