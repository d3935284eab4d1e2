package tasks

import app.feed.video.VideoDetailFragment
import com.ss.ttvideoengine.TTVideoEngine

/**
 * Runnable chosen by kind. 15: shortly after the first video frame of a player page shows, the
 * cover gives way to the video; a page that is not in front (preloaded) pauses again.
 */
class DownloadProgressTask(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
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
