package tasks

import android.view.ViewGroup
import android.widget.ImageView
import app.feed.video.VideoDetailFragment
import app.post2.VoiceItemViewHolder
import app.post2.VoicePostHolder
import image.glide.ImageLoader
import com.ss.ttvideoengine.TTVideoEngine

/**
 * Runnable chosen by kind. 15: shortly after the first video frame of a player page shows, the
 * cover gives way to the video; a page that is not in front (preloaded) pauses again. 4: a voice
 * post row shows its download progress (second) if it still shows that download (first); 5 the
 * same for a voice item row's bar. 7: a post
 * image page, once laid out, loads its picture (first, the url) into its view (second).
 */
class DownloadProgressTask(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val holder = target as VoicePostHolder
                if (first == holder.downloadProgress.tag) {
                    holder.downloadProgress.setCurProgress(second as Float)
                }
            }
            5 -> {
                val holder = target as VoiceItemViewHolder
                if (first == holder.progressBar.tag) {
                    holder.progressBar.progress = (second as Float).toInt()
                }
            }
            7 -> {
                val container = target as ViewGroup
                ImageLoader.loadUrl(container.context, first as String?, second as ImageView?)
            }
            15 -> {
                val fragment = target as VideoDetailFragment
                if (!fragment.isReady) {
                    return
                }
                fragment.onSeekProgress()
                if (!fragment.isResumed) {
                    (second as TTVideoEngine).pause()
                    fragment.isPaused = true
                }
            }
        }
    }
}
