/*
 * Callbacks for the self voice holder, chosen by kind. Kind 0 receives a Boolean. When it is true,
 * the handler stops AudioPlayer, reports completion on the message VoicePlayer was playing, and
 * clears VoicePlayer's current message and path. In either case it then cancels the holder's
 * animator, hides the playing view and resets the icon. Any other kind receives the tapped entity,
 * clears every lifecycle observer on the host AbsActivity, and forwards the entity to onItemClick.
 */
package app.chat.holder

import app.chat.holder.ChatBubbleHolder as SelfVoiceMsgViewHolder
import android.animation.ValueAnimator
import android.view.View
import app.audio.AudioPlayer
import databinding.VoiceSendBinding as SelfVoiceMessageBinding
import app.message.MessageAction
import app.voice.VoicePlayer
import app.choosevideo.AbsActivity
import com.garrevex.phonelive.bean.ChatMsgEntity

class PlaybackStopHandler(private val holder: SelfVoiceMsgViewHolder, private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                if (value as Boolean) {
                    val playing = VoicePlayer.currentMessage
                    if (playing != null) {
                        AudioPlayer.stop()
                        playing.voiceExt().playbackComplete(playing)
                        VoicePlayer.currentMessage = null
                    }
                    val filePath: String? = null
                    VoicePlayer.playingPath = filePath
                }
                val holder = holder
                (holder.playAnimator as ValueAnimator).cancel()
                (holder.binding as SelfVoiceMessageBinding).playingView.visibility = View.GONE
                (holder.binding as SelfVoiceMessageBinding).voiceIcon.setImageResource(2131231394)
                Unit
            }
            else -> {
                val entity = value as ChatMsgEntity
                val holder = holder
                if ((holder.binding as SelfVoiceMessageBinding).rootView.context is AbsActivity) {
                    val listeners = ((holder.binding as SelfVoiceMessageBinding).rootView.context as AbsActivity).lifecycleObservers
                    // clear removes every observer, including any ActivityPauseCallback still
                    // registered, so none of them can fire after the click action starts.
                    listeners?.clear()
                }
                (holder.onItemClick as MessageAction).invoke(entity)
                Unit
            }
        }
    }

}
