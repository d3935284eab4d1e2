/*
 * Shows a full-screen dialog that cannot be cancelled and plays the video at the videoPath
 * argument with ExoPlayer. The player is built in onResume. Before API 24 it is released in
 * onPause, and from API 24 in onStop. releasePlayer saves the item index, position and play flag,
 * so the next onResume continues from there. While the loading view is visible, the back key is
 * consumed without closing the dialog.
 */
package app.dialogs

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPreviewFragment : BaseDialogFragment(), View.OnClickListener {

    private var videoPath: String? = null
    private lateinit var loadingView: View
    private var playerView: StyledPlayerView? = null
    private var player: ExoPlayer? = null
    /**
     * These three values are written by releasePlayer and read in onResume. With the defaults,
     * playback starts at item 0 and 0 ms, and it starts playing.
     */
    private var playWhenReady: Boolean = true
    private var windowIndex: Int = 0
    private var positionMs: Long = 0
    private var videoDuration: Long = 0
    override fun getThemeResId(): Int {
        return 2132017950
    }

    override fun getLayoutResId(): Int {
        return 2131558794
    }

    /**
     * onStart runs before onResume, so playerView and videoPath are already set when onResume
     * builds the player.
     */
    override fun onStart() {
        super.onStart()
        val b = arguments
        if (b != null) {
            videoPath = b.getString("videoPath")
            videoDuration = b.getLong("videoDuration", 0L)
        }
        loadingView = findViewByIdInContent(2131362589)
        playerView = findViewByIdInContent(2131363181) as StyledPlayerView
        findViewByIdInContent(2131362063).setOnClickListener(this)
        findViewByIdInContent(2131362128).setOnClickListener(this)
    }

    /**
     * The width and height of the window attributes are both set to MATCH_PARENT, so the dialog
     * fills the screen.
     */
    override fun configureWindow(window: Window) {
        val attr = window.attributes
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attr
    }

    override fun onClick(v: View) {
        if (v.id == 2131362063) {
            dismiss()
        } else if (v.id == 2131362128) {
            // While this view is visible, handleBackKey does not dismiss.
            loadingView.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * The key is consumed in both cases. While loading, it does nothing; otherwise, it dismisses.
     */
    override fun handleBackKey(): Boolean {
        if (loadingView.visibility == View.VISIBLE) {
            return true
        }
        dismiss()
        return true
    }

    override fun dismiss() {
        // The player is released before super.dismiss, so playback stops even when that call
        // throws. The exception is swallowed.
        releasePlayer()
        try {
            super.dismiss()
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        try {
            super.onResume()
        } catch (ignored: Exception) {
        }
        // From API 24 the player is kept until the fragment stops, so an existing one is reused
        if (Util.SDK_INT > 23 && player != null) {
            return
        }
        // A fresh player is built. The saved index and position are applied before prepare, so
        // playback resumes where releasePlayer left it.
        player = ExoPlayer.Builder(context).build()
        val videoPlayerView = playerView
        videoPlayerView!!.setPlayer(player)
        player!!.setMediaItem(MediaItem.fromUri(Uri.parse(videoPath)))
        player!!.setPlayWhenReady(playWhenReady)
        player!!.seekTo(windowIndex, positionMs)
        player!!.prepare()
        // The playback controls hide after 1000 ms.
        playerView!!.setControllerShowTimeoutMs(1000)
    }

    override fun onPause() {
        // Below API 24 the player is released on every pause, so onResume always builds a new one
        // there. From API 24, onStop does the release.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
        try {
            super.onPause()
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
        try {
            super.onStop()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The player state is saved before the player is released. Because player is set to null
     * afterwards, a second call, such as dismiss followed by onStop, does nothing.
     */
    fun releasePlayer() {
        if (player != null) {
            positionMs = player!!.currentPosition
            windowIndex = player!!.currentMediaItemIndex
            playWhenReady = player!!.playWhenReady
            player!!.pause()
            player!!.stop()
            player!!.release()
            player = null
        }
    }

    override fun onDetach() {
        context = null
        try {
            super.onDetach()
        } catch (ignored: Exception) {
        }
    }
}
