package app.feed.video

import androidx.fragment.app.Fragment
import db.GroupMemberBinding

/**
 * A page that plays one media item with a secondary engine (see SecondaryEngineListener): what it
 * plays, whether the first frame is held as a still, the engine's last state and position, and
 * its views.
 */
open class GroupMemberListener : Fragment() {

    /** The media shown; its snapshot path stays empty until a first-frame snapshot is saved. */
    class MediaInfo(
        @JvmField var url: String = "",
        @JvmField var snapshotPath: String = "",
    )

    @JvmField
    var mediaInfo: MediaInfo? = null

    /** Pause on the first frame so it shows as a still while the page is visible. */
    @JvmField
    var pauseOnFirstFrame: Boolean = false

    /** The engine's last playback state (TTVideoEngine.PLAYBACK_STATE_*). */
    @JvmField
    var playbackState: Int = 0

    /** Position in milliseconds saved when playback stopped. */
    @JvmField
    var playbackPosition: Int = 0

    /** The page's views (a GroupMemberBinding once created). */
    @JvmField
    var binding: Any? = null

    /** Sizes the player container to the video's aspect ratio, keeping the container's width. */
    open fun updateAspectRatio(videoHeight: Int, videoWidth: Int) {
        val views = binding as? GroupMemberBinding ?: return
        if (videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        val container = views.playerContainer
        val width = container.width
        if (width <= 0) {
            return
        }
        val params = container.layoutParams
        params.height = width * videoHeight / videoWidth
        container.layoutParams = params
    }
}
