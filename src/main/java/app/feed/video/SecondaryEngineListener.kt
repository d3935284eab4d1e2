/*
 * Handles video engine callbacks for a GroupMemberListener host. It takes a snapshot on the first
 * synced frame while mediaInfo has no snapshot path yet. It also tracks playback state and
 * position, and shows or hides the player container. On prepare it passes the video's size to the
 * host. The host's mediaInfo, playbackState, playbackPosition and hidden flag are the state shared
 * across these callbacks.
 */
package app.feed.video

import app.task.SnapshotCallback
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import db.GroupMemberBinding

class SecondaryEngineListener(
    private val fragment: GroupMemberListener,
    private val engine: TTVideoEngine,
) : VideoEngineCallback {

    override fun onFirstAVSyncFrame(engine: TTVideoEngine?) {
        val mediaInfo = fragment.mediaInfo
        if (mediaInfo != null && mediaInfo.snapshotPath.length == 0 && engine != null) {
            engine.snapshot(SnapshotCallback(22, this.engine, fragment))
        }
        // Pauses right at the first frame only when the host asks for it and is not hidden.
        if (fragment.pauseOnFirstFrame && !fragment.isHidden() && engine != null) {
            engine.pause()
        }
    }

    override fun onPlaybackStateChanged(engine: TTVideoEngine, state: Int) {
        fragment.playbackState = state
        // For state 2 the current playback time is stored first, and the engine is then stopped
        // only while the host is not hidden.
        if (state == 2) {
            fragment.playbackPosition = engine.currentPlaybackTime
            if (!fragment.isHidden()) {
                engine.stop()
            }
        }
        // This reads back the field just written, so the branch runs only for state 1: the
        // container becomes visible (0) when not hidden, otherwise gone (8).
        if (fragment.playbackState == 1) {
            val memberBinding = fragment.binding as GroupMemberBinding
            val visibility = if (!fragment.isHidden()) 0 else 8
            memberBinding.playerContainer.visibility = visibility
        }
    }

    override fun onPrepared(engine: TTVideoEngine?) {
        val mediaInfo = fragment.mediaInfo
        val snapshotPath: String? = mediaInfo?.snapshotPath
        // Once a snapshot path exists, the aspect ratio is left unchanged.
        if ((snapshotPath != null) && (snapshotPath.length > 0)) {
            return
        }
        if (engine == null) {
            return
        }
        val videoWidth = engine.videoWidth
        // Height is passed first, then width.
        fragment.updateAspectRatio(engine.videoHeight, videoWidth)
    }
}
