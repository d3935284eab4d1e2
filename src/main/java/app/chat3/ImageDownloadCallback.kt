package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Follows the download of one image message's thumbnail or original picture. */
interface ImageDownloadCallback {
    fun onLoading(msg: ChatMsgEntity)

    fun onProgress(msg: ChatMsgEntity, progress: Int)

    /** The picture is on disk: found in the cache or just downloaded. */
    fun onSuccess(msg: ChatMsgEntity)

    fun onFailed(msg: ChatMsgEntity)

    /** The server returned a parameter file instead of the picture: the image is gone. */
    fun onExpired()
}
