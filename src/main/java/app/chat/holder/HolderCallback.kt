/*
 * A two-mode callback for a received voice message holder. Mode 0 resets the holder's playback
 * display, optionally ending global playback first. Any other mode clears the activity's lifecycle
 * observers and deletes the message.
 */
package app.chat.holder

import android.view.View
import app.choosevideo.AbsActivity
import app.audio.AudioPlayer
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import app.binding.VoiceMessageBinding as VoiceReceiveBinding
import app.voice.VoicePlayer

class HolderCallback(private val holder: VoiceMsgViewHolder, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast throws if the argument is not a Boolean. With true, any message held by
                // VoicePlayer is stopped, marked complete and cleared, and the playing path is
                // reset. With false, only this holder's animator and views are reset.
                val isTriggerEvent = p1 as Boolean
                if (isTriggerEvent) {
                    VoicePlayer.currentMessage?.apply {
                        AudioPlayer.stop()
                        voiceExt().playbackComplete(this)
                        VoicePlayer.currentMessage = null
                    }
                    VoicePlayer.playingPath = null
                }
                holder.playAnimator.cancel()
                val binding = holder.binding as VoiceReceiveBinding
                binding.apply {
                    playingView.visibility = View.GONE
                    voiceIcon.setImageResource(R.drawable.chat_voice_bg_receive_3)
                }
            }

            else -> {
                val msgEntity = p1 as ChatMsgEntity
                val binding = holder.binding as VoiceReceiveBinding
                (binding.rootView.context as? AbsActivity)?.apply {
                    lifecycleObservers?.clear()
                }
                holder.deleteAction(msgEntity)
            }
        }
    }
}
