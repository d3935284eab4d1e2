package app.chat3

import app.media.AppUtils
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * A picture finished downloading: records its path and size in the message's image ext (kind 0
 * as the thumbnail, 1 as the original), keeps the ext in the SDK message's local data so the next
 * load finds the file, and tells the callback.
 */
class ViewModelHolder(
    private val msg: ChatMsgEntity,
    private val sdkMsg: V2TIMMessage,
    private val callback: ImageDownloadCallback,
    private val kind: Int
) : (String, Int, Int) -> Unit {
    override fun invoke(path: String, width: Int, height: Int) {
        val ext = msg.imgExt()
        if (kind == 0) {
            ext.thumbImgUrl = path
            ext.thumbImgWidth = width
            ext.thumbImgHeight = height
        } else {
            ext.originImgUrl = path
            ext.originImgWidth = width
            ext.originImgHeight = height
        }
        sdkMsg.localCustomData = AppUtils.toJson2(ext)
        callback.onSuccess(msg)
    }
}
