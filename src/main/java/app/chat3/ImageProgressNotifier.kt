package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Passes a download's percent on to the callback (kind 0 thumbnail, 1 original). */
class ImageProgressNotifier(
    private val callback: ImageDownloadCallback,
    private val msg: ChatMsgEntity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(progress: Any?) {
        callback.onProgress(msg, progress as Int)
    }
}
