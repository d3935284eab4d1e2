/*
 * Stores a fetched image's URL and size in a chat message's image extension, choosing the slot by
 * kind. It then serializes the extension into the SDK message's localCustomData and has the
 * handler update the message. Its (String, Int, Int) shape matches FileDownloadCallback's
 * onFileReady parameter, so it can be passed there.
 */
package app.chat3

import app.media.AppUtils
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.tencent.imsdk.v2.V2TIMMessage
import handler.ChatMsgHandler

class ImageUrlUpdater(private val chatMsg: ChatMsgEntity, private val message: V2TIMMessage, private val callback: ChatMsgHandler, private val kind: Int) : (String, Int, Int) -> Unit {

    override fun invoke(
        imageUrl: String,
        width: Int,
        height: Int
    ) {
        var serializedMsgExt: String?

        when (kind) {
            // kind 0 fills the thumbnail fields, 1 the origin fields, and any other value the
            // large fields.
            0 -> {
                chatMsg.imgExt().apply {
                    thumbImgUrl = imageUrl
                    thumbImgWidth = width
                    thumbImgHeight = height
                }.let { extension ->
                    serializedMsgExt = AppUtils.toJson2(extension)
                    // Each branch writes JSON of the whole extension returned by imgExt(),
                    // replacing any earlier localCustomData.
                    message.localCustomData = serializedMsgExt
                    // The handler is called only after the SDK message already holds the new JSON.
                    callback.updateMessage(chatMsg, true)
                }
            }
            1 -> {
                chatMsg.imgExt().apply {
                    originImgUrl = imageUrl
                    originImgWidth = width
                    originImgHeight = height
                }.let { extension ->
                    serializedMsgExt = AppUtils.toJson2(extension)
                    message.localCustomData = serializedMsgExt
                    callback.updateMessage(chatMsg, true)
                }
            }

            else -> {
                chatMsg.imgExt().apply {
                    largeImgUrl = imageUrl
                    largeImgWidth = width
                    largeImgHeight = height
                }.let { extension ->
                    serializedMsgExt = AppUtils.toJson2(extension)
                    message.localCustomData = serializedMsgExt
                    callback.updateMessage(chatMsg, true)
                }
            }
        }
    }


}
