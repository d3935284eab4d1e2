package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import java.io.File

/**
 * Payload of voice messages: the sound file, its length in seconds, whether it was listened to,
 * whether it is playing, and the text it was converted to.
 */
@Keep
class VoiceMsgExt(
    val localFile: File? = null,
    val voiceUrl: String = "",
    val voiceDuration: Int = 0,
    hasListened: Boolean = false,
    isPlaying: Boolean = false,
    /** The converted text; "" until converted. */
    var voiceContent: String = "",
) : MsgExtData {

    val file: File? get() = localFile

    /** Length in seconds. */
    val duration: Int get() = voiceDuration

    var isRead: Boolean = hasListened
        private set

    @Transient
    var isPlaying: Boolean = isPlaying
        private set

    /** Whether the converted text is shown under the bubble. */
    var isToText: Boolean = false
        private set

    /** Called with the message when its playback ends. */
    @Transient
    var onStop: (Any?) -> Any? = { defaultOnStop(it as ChatMsgEntity) }

    fun read() {
        isRead = true
    }

    fun playing() {
        isPlaying = true
    }

    fun showText() {
        isToText = true
    }

    fun hideText() {
        isToText = false
    }

    /** Playback of [entity] ended: no longer playing, and the row's stop action runs. */
    fun playbackComplete(entity: ChatMsgEntity) {
        isPlaying = false
        onStop.invoke(entity)
    }

    companion object {
        /** What a message whose row is not bound does when its playback ends: nothing. */
        @JvmStatic
        fun defaultOnStop(entity: ChatMsgEntity) {
        }
    }
}
