/*
 * Forwards ExoPlayer playback-state changes and errors to three callbacks that PlayerManager first
 * sets to no-ops and PlayerPrepareTask replaces before each clip.
 */
package app.player

import com.google.android.exoplayer2.PlaybackException as PlayerError
import com.google.android.exoplayer2.Player

class PlayerListener: Player.Listener {
    lateinit var onReadyListener: () -> Any?
    lateinit var onNotFoundListener: () -> Any?
    lateinit var onErrorListener: () -> Any?

    override fun onPlaybackStateChanged(playerState: Int) {
        // State 3 (ready) starts playback at once, and state 4 (ended) calls onReadyListener,
        // which holds the completion callback. State 2 does nothing.
        when (playerState) {
            2 -> {

            }

            3 -> {
                val player = PlayerManager.player
                player.setPlayWhenReady(true)
            }

            /***
             *  播放结束   如果自己写循环播放就里面处理
             */
            4 -> {
                onReadyListener()
            }
        }
    }

    override fun onPlayerError(error: PlayerError) {
        // Error code 3003 goes to the unsupported-format callback, and every other code goes to
        // the error callback.
        if (error.errorCode == 3003) onNotFoundListener() else
            onErrorListener()
    }

}
