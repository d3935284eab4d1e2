package holder

import android.os.Handler
import android.os.Looper
import app.chat3.ImageDownloadCallback
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ImgMsgExt

/**
 * Answer of ChatManager's original-image download on the chat image screen (kind 2):
 * [owner] is the screen's presenter, [onSuccess] gets the message's image extra once the file is
 * on disk, [onFailed] runs when the download fails or the image expired. Both run on the main thread.
 */
class ReleasableHolder(
    private val owner: Any?,
    private val onSuccess: Any?,
    private val onFailed: Any?,
    private val kind: Int
) : ImageDownloadCallback {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onLoading(msg: ChatMsgEntity) {}

    override fun onProgress(msg: ChatMsgEntity, progress: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(msg: ChatMsgEntity) {
        mainHandler.post { (onSuccess as (ImgMsgExt) -> Any?)(msg.imgExt()) }
    }

    override fun onFailed(msg: ChatMsgEntity) = fail()

    override fun onExpired() = fail()

    @Suppress("UNCHECKED_CAST")
    private fun fail() {
        mainHandler.post { (onFailed as () -> Any?)() }
    }
}
