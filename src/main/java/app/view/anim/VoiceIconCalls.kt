package app.view.anim

import android.widget.ImageView
import app.binding.VoiceMessageBinding
import databinding.VoiceSendBinding

/* The voice animation (AnimationUpdater kinds 1 and 2) swaps the frame of the voice icon. */

val VoiceMessageBinding.icon: ImageView get() = voiceIcon

val VoiceSendBinding.icon: ImageView get() = voiceIcon

/** Shows the frame [resId]; an unset frame (null) clears the image. */
fun ImageView.setImageResource(resId: Int?) = setImageResource(resId ?: 0)
