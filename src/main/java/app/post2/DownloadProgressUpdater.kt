/*
 * Runnable posted to the progress view that, only while the view's tag still equals its URL, shows
 * the pause icon and progress bar, scaling the 0–1 fraction to percent (0.25 becomes 25).
 */
package app.post2

import com.garrevex.phonelive.R
import android.view.View

class DownloadProgressUpdater(
    private val url: String,
    private val holder: VoiceViewHolder,
    private val progress: Float
) : Runnable {

    override fun run() {
        if (url == holder.binding.progressView.getTag()) {
            val binding = holder.binding
            binding.playIcon.setImageResource(R.drawable.icon_pause)
            val progressView = binding.progressView
            progressView.visibility = View.VISIBLE
            progressView.setCurProgress(progress * 100)
        }
    }
}
