/*
 * Routes chat-screen events from views, dialogs and the chat manager to actions on a
 * BaseChatActivity. One ChatActionHandler class is built with a kind number, and the single invoke
 * method branches on that number. Each branch casts its argument to the type that kind expects.
 * The branches read and change activity state such as recordIndicator, addActionView, adapter,
 * conversation and chatId. Kind 20 answers whether an event belongs to the open chat, kind 21
 * applies that event and returns true, and the other kinds return Unit.
 */
package app.chat2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.GsonBuilder
import com.obrolix.common.bean.ChatPostPreData
import com.obrolix.common.bean.PostPreDataType as PostSourceType
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.GroupNotificationInfoBean
import com.garrevex.phonelive.bean.SelectAtMember
import com.garrevex.phonelive.bean.TranslateLanguage
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import app.chat2.ChatCallbackRouter
import app.chat.ChatActionFunction
import app.chat.VoiceFile
import app.chat3.ChatManagerProvider
import app.chat3.MessageStatusUpdate
import app.account.AccountManager
import app.core.AppScopes
import app.dispatch4.SwitchedCallback
import app.callback.Callback
import app.media.IntentResultHandler
import app.media.AppUtils
import app.media.LocalizedStrings
import app.model.EntityAction
import app.tasks.ResultCallback
import app.ui.listeners.DispatchFunction
import app.views.ViewUtils
import ui.dialogs.MoreOptionsDialog
import ui.dialogs.ThreeOptionDialog
import ui.dialogs.ForwardMessageDialog
import ui.dialogs.ChatMsgDialog
import ui.dialogs.ChatMessageDialogHolder
import ui.dialogs.showDialog
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind is fixed at construction and chooses the branch on every call. Passing an argument of
 * the wrong type for that kind fails the cast with ClassCastException.
 */
class ChatActionHandler(val activity: BaseChatActivity, val kind: Int) : Callback {

    /** A list answer (such as the picked posts, empty when none came back). */
    fun invoke(list: ArrayList<Any?>): Any? = invoke(list as Any?)

    /**
     * Kinds that are not listed, including negative ones, fall to the final else branch, which
     * expects a String.
     */
    override fun invoke(p1: Any?): Any? {
        val handler = activity
        when (kind) {
            0 -> {

                handler.recordIndicator.apply {
                    // Kinds 0 and 1 drive the same indicator with four states: kind 0 gives 3 for
                    // true and 1 for false, and kind 1 gives 4 for true and 2 for false.
                    // refreshState then applies the new state.
                    state =
                        if (p1 as Boolean) 3 else 1
                }.refreshState()
                return Unit
            }

            1 -> {

                handler.recordIndicator.apply {
                    state =
                        if (p1 as Boolean) 4 else 2
                }.refreshState()
                return Unit
            }

            2 -> {

                handler.recordIndicator.showStatus(p1 as Boolean)
                return Unit
            }

            3 -> {

                // The voice file is sent to whichever chat is open when the call happens.
                handler.sendText(handler.chatId, p1 as VoiceFile)
                return Unit
            }//voice message

            4 -> {

                val msg = p1 as ChatMsgEntity
                val m = MoreOptionsDialog()
                // All three options get a MsgActionHandler for the same message, told apart only
                // by codes 1 to 3.
                m.onFirstOption = MsgActionHandler(handler, msg, 1)
                m.onSecondOption = MsgActionHandler(handler, msg, 2)
                m.onThirdOption = MsgActionHandler(handler, msg, 3)
                m.show(handler.supportFragmentManager, MoreOptionsDialog::class.java.name)
                return Unit
            }

            5 -> {

                handler.addActionView.updateSendState(p1 as Boolean)
                // The same flag updates the action view's send state and shows or hides sendView,
                // so the two stay in step.
                handler.sendView.visibility = if (p1 == true) View.VISIBLE else View.GONE
                return Unit
            }

            6 -> {

                handler.adapter.update(p1 as ChatMsgEntity)
                return Unit
            }


            7 -> {

                AppUtils.openUserHome(handler, (p1 as ChatMsgEntity).senderId)
                return Unit
            }

            8 -> {

                var data = p1 as SelectAtMember
                val entity = handler.conversation
                // Mentions are handled only in a group chat with a loaded conversation; otherwise
                // the pick is dropped.
                if (entity != null && handler is GroupChatActivity) {

                    // The limit is checked before any other rule, so with MAX_MENTIONS entries
                    // already present even the owner gets the formatted toast and nothing is
                    // added.
                    if (handler.addActionView.mentionInfo.size >= BaseChatActivity.MAX_MENTIONS) {
                        AppUtils.showToast(
                            LocalizedStrings.getFormattedString(
                                2131952013,
                                BaseChatActivity.MAX_MENTIONS
                            )
                        )
                        return Unit
                    }

                    // Only the group owner may mention themselves
                    if (entity.groupInfo?.ownerId == AccountManager.getInstance().userId) {
                        handler.addActionView.addMention(data)
                    } else {
                        // A non-owner picking themselves is ignored without any toast.
                        if (data.userId == AccountManager.getInstance().userId) return Unit

                        handler.addActionView.addMention(
                            data
                        )
                    }
                }
                return Unit
            }

            9 -> {

                var entity = p1 as ChatMsgEntity

                val imgExt = entity.imgExt()
                val callback = MsgActionHandler(handler, entity, 0)
                // Clearing the shared forwarded list before launching keeps earlier preview
                // sessions from leaking into this one.
                PreviewChatImgActivity.forwardedMsgs.clear()
                AppUtils.pickImage(handler, Intent(handler, PreviewChatImgActivity::class.java).apply {
                    putExtra(
                        "imgExtData", AppUtils.toJson2(imgExt)
                    )
                }, IntentResultHandler(8, callback))

                // These static fields are shared with PreviewChatImgActivity and hold this
                // message, this chat and whether the chat is a group.
                PreviewChatImgActivity.currentEntity = entity
                PreviewChatImgActivity.chatId = handler.chatId
                PreviewChatImgActivity.autoPlay = handler is GroupChatActivity

                return Unit
            }

            10 -> {

                val entity = p1 as ChatMsgEntity
                val dialog = ThreeOptionDialog()
                // This dialog uses the (entity, handler) form of MsgActionHandler with codes 4 and
                // 5.
                dialog.onFirstOption = MsgActionHandler(entity, handler, 4)
                dialog.onSecondOption = MsgActionHandler(entity, handler, 5)
                dialog.show(handler.supportFragmentManager, ThreeOptionDialog::class.java.name)
                return Unit
            }

            11 -> {

                val data = (p1 as List<*>)
                // The image list is sent in a coroutine on Dispatchers.IO inside AppScopes.global,
                // not in a scope bound to this activity.
                AppScopes.global.launch(Dispatchers.IO, block = SendPendingImagesCoroutine(data, handler))
                return Unit
            }

            12 -> {

                var entity = (p1 as List<*>?)
                // A null list throws at the non-null assertion.
                handler.sendPosts((handler).chatId, entity!!)
                return Unit
            }

            13 -> {

                val msg = (p1 as ChatMsgEntity)
                var text = ""
                when (msg.type) {
                    ChatMsgType.Text -> {
                        var content = msg.textExt().text

                        // The length check runs before the blank check, so an 81-character text of
                        // spaces gets the length toast, not the blank one.
                        if (content.length > 80) {
                            AppUtils.showToastById(2131952028)
                            return Unit
                        }//不能超过80
                        if (content.isBlank()) {
                            AppUtils.showToastById(2131952027)
                            return Unit
                        }

                        // With no conversation loaded, the run block is skipped and nothing
                        // happens.
                        val conversation = handler.conversation

                        conversation?.run {
                            // When the group has no notification yet, the new text is saved
                            // straight away with no confirmation dialog.
                            if (TextUtils.isEmpty(groupInfo?.notification)) {
                                ChatManagerProvider.getInstance().updateGroupNotification(this, content, ChatCallbackRouter(10))
                                return Unit
                            }

                            // The notification is stored as JSON; fall back to the raw value if it does not parse
                            try {
                                text = GsonBuilder().create().fromJson<GroupNotificationInfoBean>(
                                    groupInfo?.notification ?: ""
                                    , GroupNotificationTypeToken().type
                                ).text
                            } catch (e: Exception) {
                                text = groupInfo?.notification ?: ""
                            }

                            // Compares against the parsed text, or the raw stored value when
                            // parsing failed, and rejects an unchanged notification.
                            if (content == text) {
                                AppUtils.showToastById(2131952026)
                                return Unit
                            }

                            // The new content and this conversation go to DispatchFunction, which
                            // the dialog calls on confirm.
                            ChatMessageDialogHolder().showDialog(
                                handler.supportFragmentManager,
                                LocalizedStrings.getString(2131952296),
                                LocalizedStrings.getString(2131952294),
                                LocalizedStrings.getString(2131952295),
                                DispatchFunction(handler, this, content),
                                EntityAction(28)
                            )
                        }
                    }

                    else -> {}
                }
                return Unit
            }

            14 -> {

                val msg = p1 as ChatMsgEntity

                when (msg.type) {
                    ChatMsgType.Text -> {
                        val text = msg.textExt()
                        // The text acts as a toggle: a translated text is hidden again, a cached
                        // translation is shown without a request, and only when neither applies is
                        // a translation requested in the current language.
                        if (text.isTranslated) {
                            text.hideTranslateText()
                            handler.adapter.update(msg)
                        } else {
                            if (text.translatedText.isNotEmpty()) {
                                text.showTranslateText(text.translatedText)
                                handler.adapter.update(msg)
                            } else {
                                val callback = ConversationCallback(handler, msg, 0)
                                val language = TranslateLanguage.current()
                                ChatManagerProvider.getInstance().translate(msg, callback, language)
                            }
                        }
                    }

                    else -> {}
                }
                return Unit
            }

            15 -> {

                val msg = p1 as ChatMsgEntity
                val dialog = ChatMsgDialog()

                dialog.title = LocalizedStrings.getString(2131952461)
                dialog.isSelf = msg.isSelf
                // Messages that did not reach SUCCEED pass 0 as the timestamp.
                dialog.timestamp = if (msg.status == ChatMsgStatus.SUCCEED) msg.msgTimestamp else 0L
                dialog.onConfirm = SwitchedCallback(1, msg, handler)
                dialog.onCancel = EntityAction(27)
                dialog.show(handler.supportFragmentManager, ChatMsgDialog::class.java.name)
                return Unit
            }

            16 -> {

                val entity = p1 as ChatMsgEntity
                // Without a conversation, the post detail is not opened.
                val conversation = handler.conversation ?: return Unit
                val data = ChatPostPreData(
                    conversation.userId,
                    conversation.groupId,
                    entity.id,
                    entity.postExt().postInfo
                )

                AppUtils.openPostDetail(handler, data, PostSourceType.ChatPost)
                return Unit
            }

            17 -> {

                val msg = p1 as ChatMsgEntity
                val imgExt = msg.imgExt()
                var imgUrl = ""
                // The image source is picked in this order: a local file that exists, then a
                // non-http large URL that exists as a file, then the thumbnail URL.
                when {
                    imgExt.localImgPath.isNotEmpty() && File(imgExt.localImgPath).exists() -> {
                        imgUrl = imgExt.localImgPath
                    }

                    imgExt.largeImgUrl.isNotEmpty() && !imgExt.largeImgUrl.startsWith("http") && File(
                        imgExt.largeImgUrl
                    ).exists() -> {
                        imgUrl = imgExt.largeImgUrl
                    }

                    else -> {
                        // The original-image download runs for
                        // PreviewChatImgActivity.currentEntity, the message last opened in
                        // preview, not for msg. It is skipped when that field is null.
                        val callback = MsgActionHandler(handler, msg, 6)
                        PreviewChatImgActivity.currentEntity?.run {
                            ChatManagerProvider.getInstance().downloadOriginalImage(this, ResultCallback(6, callback))
                        }
                        // The post editor opens at once with the thumbnail and does not wait for
                        // the download.
                        imgUrl = imgExt.thumbImgUrl
                    }
                }

                AppUtils.openCreatePost(handler, imgUrl)
                return Unit
            }

            18 -> {

                val msg = p1 as ChatMsgEntity
                // Voice messages cannot be forwarded, so no dialog opens for them.
                if (msg.type == ChatMsgType.Voice) return Unit
                val dialog = ForwardMessageDialog()
                dialog.msg = msg
                dialog.nowChatId = handler.chatId
                dialog.show(handler.supportFragmentManager, "ShareMsgToConversationDialog")
                return Unit
            }

            19 -> {

                val msg = p1 as ChatMsgEntity
                if (msg.type == ChatMsgType.Voice) {
                    val ext = msg.voiceExt()
                    // A cached transcript is shown directly; only an empty one triggers a
                    // conversion request.
                    if (ext.voiceContent.isNotEmpty()) {
                        ext.showText()
                        handler.adapter.update(msg)
                    } else ChatManagerProvider.getInstance().convertVoiceToText(msg, ChatActionFunction(ext, msg, handler, 11))
                }
                return Unit
            }

            20 -> {

                // Only events of the conversation that is open pass
                val event = p1 as MessageStatusUpdate
                // For example, an event for another conversation gives false, so kind 21 is never
                // run for it.
                return event.eventConversationId == handler.chatId
            }

            21 -> {

                var event = p1 as MessageStatusUpdate
                var groupMessage = event.msg
                groupMessage.setTestData("applyMessageEvent")
                groupMessage.id

                event.eventType.run {
                    toString()
                    // Event ordinals 0 to 3 map to add, remove and update, with 2 and 3 both
                    // updating; any other ordinal throws.
                    when (ordinal) {
                        0 -> handler.addMessage(groupMessage)
                        1 -> handler.removeMessage(groupMessage)
                        2 -> handler.updateMessage(groupMessage)
                        3 -> handler.updateMessage(groupMessage)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return true
            }

            22 -> {

                Objects.toString(p1)
                // The list scrolls to the bottom before the action view refreshes.
                ViewUtils.scrollToBottom(handler.recyclerView)
                handler.addActionView.refresh()
                return Unit
            }

            else -> {

                var text = p1 as String

                // The text is trimmed only for this check, so "   " counts as empty, clears the
                // input and shows a toast.
                if (text.trim().isEmpty()) {
                    handler.addActionView.clearText()
                    AppUtils.showToastById(2131952508)
                }//不能为空
                else {
                    // The untrimmed text is sent, so leading and trailing spaces are kept.
                    handler.sendTextMessage(handler.chatId, text)
                }
                return Unit
            }
        }
    }
}
