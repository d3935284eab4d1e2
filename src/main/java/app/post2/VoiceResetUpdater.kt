/*
 * Runnable that, on the UI thread and only while the progress view's tag still equals its URL,
 * returns a voice card to idle: rotation stopped and reset, progress zeroed and hidden, play icon
 * shown.
 */
package app.post2

import com.garrevex.phonelive.R
import android.view.View

class VoiceResetUpdater(
    private val url: String,
    private val holder: VoiceViewHolder,
    private val mode: Int,  // both modes run the same reset
) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                // The tag check is repeated here because the holder can be rebound between posting
                // and running.
                if (url == holder.binding.progressView.getTag()) {
                    holder.resetPlayback()
                    val binding = holder.binding
                    binding.progressView.setCurProgress(0.toFloat())
                    binding.progressView.visibility = View.GONE
                    binding.playIcon.setImageResource(R.drawable.icon_play)
                }
            }
            else -> {
                if (url == holder.binding.progressView.getTag()) {
                    holder.resetPlayback()
                    holder.binding.progressView.setCurProgress(0.toFloat())
                    holder.binding.progressView.setVisibility(View.GONE)
                    holder.binding.playIcon.setImageResource(R.drawable.icon_play)
                }
            }
        }
    }
}
