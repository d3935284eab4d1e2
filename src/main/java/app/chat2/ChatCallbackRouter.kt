package app.chat2

import com.garrevex.phonelive.bean.ImgMsgExt

/**
 * Picks a value for the chat screens by kind: 12 the local thumbnail path of an image message's
 * ext, 13 its local original path (ChatManager checks these before downloading).
 */
class ChatCallbackRouter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            12 -> (p1 as ImgMsgExt).thumbImgUrl
            13 -> (p1 as ImgMsgExt).originImgUrl
            else -> Unit
        }
    }
}
