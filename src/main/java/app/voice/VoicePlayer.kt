package app.voice

import app.player.PlayerManager
import com.garrevex.phonelive.bean.ChatMsgEntity

/** The voice message now playing on the shared player, and playback of voice messages. */
object VoicePlayer {
    /** The message whose voice plays now, or null. */
    @JvmField
    var currentMessage: ChatMsgEntity? = null

    /** The file of the voice that plays now, or null. */
    @JvmField
    var playingPath: String? = null

    /** Told when the current message stops playing for good. */
    @JvmField
    var completionListener: ((ChatMsgEntity) -> Any?)? = null

    /**
     * Plays [msg]'s voice file: [onStart] once it is prepared, [onComplete] (given the message)
     * when it has played to the end, [onError] when it cannot be played.
     */
    @JvmStatic
    fun play(msg: ChatMsgEntity, onComplete: (Any?) -> Any?, onStart: () -> Any?, onError: () -> Any?) {
        val path = msg.voiceExt().file?.absolutePath
        if (path == null) {
            onError()
            return
        }
        currentMessage = msg
        playingPath = path
        PlayerManager.prepareAsync(
            { onStart() },
            {
                clear(msg)
                onError()
            },
            {
                // Played to the end: the message stops playing and its row is reset (onStop).
                msg.voiceExt().playbackComplete(msg)
                clear(msg)
                completionListener?.invoke(msg)
                onComplete(msg)
            },
            {
                clear(msg)
                onError()
            },
            path
        )
    }

    /** The message whose voice plays now (BaseChatActivity stops it when the chat closes). */
    @JvmStatic
    fun getLastVoicePlayer(): ChatMsgEntity? = currentMessage

    @JvmStatic
    fun setLastVoicePlayer(msg: ChatMsgEntity?) {
        currentMessage = msg
        if (msg == null) playingPath = null
    }

    /** Sets (or with null clears) the listener told when a voice stops playing for good. */
    @JvmStatic
    fun setListener(listener: ((ChatMsgEntity) -> Any?)?) {
        completionListener = listener
    }

    private fun clear(msg: ChatMsgEntity) {
        if (currentMessage == msg) {
            currentMessage = null
            playingPath = null
        }
    }
}
