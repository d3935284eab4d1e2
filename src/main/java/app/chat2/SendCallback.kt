/*
 * Completion callback for deleting or retrying a chat message. Both kinds remove the message from
 * the adapter and call e0(false, false) on the dialog. Kind 0 then sends the same content again,
 * choosing the activity method by message type.
 */
package app.chat2

import com.garrevex.phonelive.bean.ChatMsgEntity
import ui.dialogs.ThreeOptionDialog
import voice.VoiceRecord

class SendCallback(
    private val chatFragment: BaseChatActivity,
    private val message: ChatMsgEntity,
    private val dialog: ThreeOptionDialog,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val baseChatActivity = chatFragment

                val adapter = baseChatActivity.adapter
                val c = message
                adapter.removeMessage(c)

                dialog.e0(false, false)

                // typeCaseMap is indexed by the type's ordinal. Cases 1 to 4 choose text, image or
                // forward, voice and post; any other value sends nothing.
                when (ChatMsgTypeMap.typeCaseMap[c.type.ordinal]) {
                    1 -> baseChatActivity.onNoticeChanged(baseChatActivity.chatId, c.textExt.text)
                    2 -> {
                        // A forwarded message is sent again through its originMsg; otherwise its
                        // local image path goes to onTitleChanged.
                        if (c.originMsg != null) {
                            baseChatActivity.onForwardMessage(baseChatActivity.chatId, c.originMsg!!)
                        } else {
                            baseChatActivity.onTitleChanged(baseChatActivity.chatId, c.imgExt.localImgPath)
                        }
                    }
                    3 -> {
                        // A new VoiceRecord is built from the stored file path and duration.
                        val absolutePath = c.voiceExt.fileOrEmpty.absolutePath
                        val duration = c.voiceExt.duration
                        baseChatActivity.sendText(baseChatActivity.chatId, VoiceRecord(absolutePath, duration))
                    }
                    4 -> baseChatActivity.onMembersLoaded(baseChatActivity.chatId, listOf(c.postExt.postInfo))
                }

                Unit
            }
            else -> {
                chatFragment.adapter.removeMessage(message)

                dialog.e0(false, false)

                Unit
            }
        }
    }
}
