package app.audio

import app.player.PlayerManager

/** Voice message audio on the app's shared player. */
object AudioPlayer {
    /** Stops whatever voice message is playing. */
    @JvmStatic
    fun stop() {
        PlayerManager.mainHandler.post { PlayerManager.player.stop() }
    }
}
