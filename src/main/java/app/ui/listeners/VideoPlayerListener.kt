/*
 * An ExoPlayer Player.Listener whose action picks the screen it drives. Action 0 casts the
 * activity to ActiveVideoPlayActivity and manages its cover, placeholder and play button around
 * buffering and readiness. Any other value casts it to CreatePostActivity and resets playback when
 * the video ends. The state numbers match ExoPlayer's STATE_BUFFERING (2), STATE_READY (3) and
 * STATE_ENDED (4); other states are ignored.
 */
package app.ui.listeners

import android.view.View
import app.choosevideo.AbsActivity
import app.media.TextUtil
import com.google.android.exoplayer2.Player.Listener as PlayerStateListener
import com.obrolix.main.activity.ActiveVideoPlayActivity
import com.obrolix.main.activity.CreatePostActivity
import image.glide.ImageLoader

class VideoPlayerListener(
    private val activity: AbsActivity,
    private val action: Int,
) : PlayerStateListener {
    override fun onPlaybackStateChanged(playerState: Int) {
        when (action) {
            0 -> {
                with(activity as ActiveVideoPlayActivity) {
                    when (playerState) {
                        2 -> {
                            // isReleased becomes true on the first ready state with a video
                            // format. After that, buffering no longer brings the cover back.
                            if (!this.isReleased) {
                                this.coverView.visibility = View.VISIBLE
                                val coverUrl = videoUrl
                                // The image loads only when videoUrl is non-null and does not
                                // contain "video_default_thumb.jpg" (case-sensitive). Otherwise
                                // the cover view is shown empty and the play button is left as it
                                // was.
                                if (coverUrl != null && !coverUrl.contains(
                                        "video_default_thumb.jpg",
                                        false,
                                    )
                                ) {
                                    this.btnPlay.visibility = View.VISIBLE
                                    ImageLoader.loadUrlWithFallback(this, coverUrl, this.coverView)
                                }
                            }
                        }

                        3 -> {
                            val videoPlayer = player
                            // player must be non-null when the ready state arrives; !! throws
                            // NullPointerException otherwise.
                            videoPlayer!!
                            // A ready state with no video format yet leaves the placeholder and
                            // play button visible, and isReleased stays false.
                            if (videoPlayer.videoFormat != null && !isReleased) {
                                this.holderView.visibility = View.GONE
                                btnPlay.visibility = View.GONE
                                this.isReleased = true
                            }
                        }
                    }
                }
            }

            else -> {
                with(activity as CreatePostActivity) {
                    when (playerState) {
                        4 -> {
                            // Rewinds to 0 and pauses, so the next play starts from the beginning.
                            // It then shows the cover fully opaque, cancels the pending show
                            // runnable and displays the full duration.
                            this.player.seekTo(0L)
                            this.player.pause()
                            videoCoverView.alpha = 1f
                            videoCoverView.visibility = View.VISIBLE
                            playIconView.setImageResource(2131231346)
                            mainHandler.removeCallbacks(pendingShowRunnable)
                            val durationMs = this.player.getDuration()
                            videoDurationView.text = TextUtil.formatDuration(durationMs)
                        }
                    }
                }
            }
        }
    }
}
