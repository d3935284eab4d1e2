package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** kind 0/2 (thumbnail/original): the picture is on disk; 1/3: its download failed. */
class ImageStateNotifier(
    private val callback: ImageDownloadCallback,
    private val msg: ChatMsgEntity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2 -> callback.onSuccess(msg)
            else -> callback.onFailed(msg)
        }
    }
}
