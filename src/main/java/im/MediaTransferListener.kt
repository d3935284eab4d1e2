package im

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Progress of downloading a message's media (image or video). */
interface MediaTransferListener {
    fun onStart(msgEntity: ChatMsgEntity)

    fun onProgress(msgEntity: ChatMsgEntity, progress: Int)

    /** The file is ready; [resend] when the message should be delivered again. */
    fun onComplete(msgEntity: ChatMsgEntity, resend: Boolean)

    fun onPaused()

    /** The file was already on the device. */
    fun onCached()
}
