package app.chat.holder

import android.view.View
import activity.AbsActivity
import audio.AudioPlayer
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import databinding.VoiceReceiveBinding
import voice.VoicePlayer

/**
 * Two callbacks for a voice holder. Type 0 stops playback and resets the UI; type 1 deletes a
 * message.
 */
class HolderCallback(private val holder: VoiceMsgViewHolder, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val isTriggerEvent = p1 as Boolean
                // Only a triggered stop clears the global player state. The animator and icon are
                // reset either way, so an untriggered call only updates this holder's UI.
                if (isTriggerEvent) {
                    VoicePlayer.current?.apply {
                        AudioPlayer.stop()
                        voiceExt().playbackComplete(this)
                        // current is cleared after playbackComplete, which receives the entity
                        // being stopped.
                        VoicePlayer.current = null
                    }
                    VoicePlayer.pending = null
                }
                holder.animator.cancel()
                val binding = holder.binding as VoiceReceiveBinding
                binding.apply {
                    playingIndicator.visibility = View.GONE
                    voiceIcon.setImageResource(R.drawable.chat_voice_bg_receive_3)
                }
            }

            else -> {
                val msgEntity = p1 as ChatMsgEntity
                val binding = holder.binding as VoiceReceiveBinding
                (binding.rootLayout.context as? AbsActivity)?.apply {
                    callbackList?.clear()
                }
                holder.onDeleteClick(msgEntity)
            }
        }
    }
}
