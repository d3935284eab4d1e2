/*
 * One callback class with three behaviours picked by kind. Kind 0 turns byte counts into a
 * percentage and forwards it under a fixed key. Kind 1 dismisses a dialog and recalls a chat
 * message. Kind 2 pins or unpins a conversation, with a cap on how many can be pinned. Any other
 * kind does nothing and returns Unit.
 */
package app.dispatch4

/* left out: merged OkHttp download internals (README)
import app.actions.ItemCollector
*/
import app.adapters.TaggedHandler
import callbacks.ReleasableHolder
import app.chat2.BaseChatActivity
import app.chat2.ChatMessageAction
import app.dialogs.SwitchSupplier as InvitationTokenAction
import chat.ChatAnimatedContent
import chat.image.ConversationListFragment as ConversationListFragmentHolder
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import databinding.ConversationPageHolder as ConversationHost
import app.media.AppUtils
import app.dialogs.BaseDialogFragment
import ui.dialogs.ConversationMenuDialog
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.Response as x_2

internal class SwitchedCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any> {
    override fun invoke(value: Any?, extra: Any?): Any {
        return when (kind) {
            // Example: 512 of 2048 bytes gives 512f / 2048 = 0.25, times 100 = 25. A total of 0
            // yields Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
            0 -> {
                // upload progress in percent: sent bytes / total bytes
                val progress = ((value as Long).toFloat() / (extra as Long) * 100).toInt()
                (first as Function2<String, Int, *>).invoke(second as String, progress)
                Unit
            }
            1 -> {
                val dialog = value as BaseDialogFragment
                val manual = extra as Boolean
                dialog.dismiss()
                val msg = first as ChatMsgEntity
                val activity = second as BaseChatActivity
                // When true, the message is revoked directly through the IM SDK message manager;
                // when false, it goes through ChatAnimatedContent.recall with a ChatMessageAction
                // as its callback.
                if (manual) {
                    val manager = ChatManagerProvider.get()
                    val handler = TaggedHandler(12, activity, msg, false)
                    val chatManager = manager as ChatManager
                    val messageManager = V2TIMManager.getMessageManager()
                    messageManager.revokeMessage(
                        msg.sdkMsg as V2TIMMessage,
                        ReleasableHolder(chatManager, msg, handler, 16)
                    )
                } else {
                    ChatAnimatedContent.recall(
                        manager = ChatManagerProvider.get(),
                        msg = msg,
                        callback = ChatMessageAction(activity, msg, 1)
                    )
                }
                Unit
            }
            2 -> {
                val dialog = value as ConversationMenuDialog
                val pinned = extra as Boolean
                // The cap only applies when pinning; unpinning goes straight to the pin call with
                // enable false.
                if (pinned) {
                    val pinnedList = (((first as ConversationListFragmentHolder).binding as ConversationHost)
                        .adapter.snapshotConversations() as Iterable<*>).iterator()
                    val destination = ArrayList<Any>()
                    while (pinnedList.hasNext()) {
                        val entity = pinnedList.next() as ConversationEntity
                        if (entity.isPin) {
                            destination.add(entity)
                        }
                    }
                    // With 50 or more conversations already pinned, the request is dropped: for
                    // example, 49 pinned lets this one become the 50th, while 50 pinned shows the
                    // toast and returns.
                    if (destination.size >= 50) {
                        AppUtils.showToastResource(2131952324)
                        dialog.dismiss()
                        return Unit
                    }
                }
                // The dialog is dismissed only after this call returns, and no callback is passed,
                // only the listener.
                ChatAnimatedContent.pin(
                    manager = ChatManagerProvider.get(),
                    conversationId = (second as ConversationEntity).id,
                    enable = pinned,
                    callback = null,
                    listener = InvitationTokenAction(19),
                )
                dialog.dismiss()
                Unit
            }
            else -> {
                /* left out: merged OkHttp download internals (README)
                val request = extra as x_2
                val collector = ItemCollector(25, second as Ref.ObjectRef<*>, request)
                // This branch returns a Pair instead of Unit, so callers must not treat every kind
                // as returning Unit.
                Pair(first as FileOutputStream, collector)
                */
                Unit
            }
        }
    }
}
