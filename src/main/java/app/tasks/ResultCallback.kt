package app.tasks

import app.chat3.ImageDownloadCallback
import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * Follows an original-image download by [kind]. Kind 6 (the chat screen's picture preview): every
 * state change of the download (started, progress, done, failed) hands the message to [onChange],
 * which redraws its row; an expired picture changes nothing.
 */
class ResultCallback(val kind: Int, private val onChange: (Any?) -> Any?) : ImageDownloadCallback {
    override fun onLoading(msg: ChatMsgEntity) {
        onChange(msg)
    }

    override fun onProgress(msg: ChatMsgEntity, progress: Int) {
        onChange(msg)
    }

    override fun onSuccess(msg: ChatMsgEntity) {
        onChange(msg)
    }

    override fun onFailed(msg: ChatMsgEntity) {
        onChange(msg)
    }

    override fun onExpired() {}
}
