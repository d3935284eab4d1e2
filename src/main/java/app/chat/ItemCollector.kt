package app.chat

import app.voice.VoicePlayer
import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * A voice message could not be played (kind 11): it is no longer the current message, and
 * [onStopped] resets its row.
 */
class ItemCollector(
    private val kind: Int,
    private val onStopped: () -> Unit,
    private val msg: ChatMsgEntity
) : () -> Unit {
    override fun invoke() {
        if (VoicePlayer.currentMessage == msg) {
            VoicePlayer.currentMessage = null
        }
        onStopped()
    }
}
