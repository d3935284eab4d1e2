/*
 * Handles the result of an earlier request in one of two ways, picked by kind. Kind 0 takes VOD
 * access info for a media item and starts a VodUploader on the item's file, wrapping the progress,
 * completion and error callbacks. Any other kind sends a chat post entity either to a single user
 * or to a group, depending on which id the pre-data holds.
 */
package app.dispatch4

import android.text.TextUtils
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.loading.LoadDirection as ChatPostSource
import app.postshare.ChatPostExtra
import app.postfeed.ChatPostSource as ChatPostSender
import app.vod.VodUploader
import com.obrolix.common.bean.ChatPostPreData
import com.obrolix.common.bean.VODAccessInfo
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType

internal class PostMessageHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Function<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val accessInfo = input as VODAccessInfo?
                val item = first as LocalMediaItem
                val absolutePath = item.originFile.absolutePath
                // accessInfo is forced non-null, so a null result throws here instead of reaching
                // the error callback.
                VodUploader.upload(
                    absolutePath,
                    -1L,
                    accessInfo!!,
                    UploadHandler(second as (String, Int) -> Unit, item),
                    UploadHandler(0, item, third as () -> Unit),
                    FailureCallback(fourth as () -> Unit, 0),
                ).start()
                Unit
            }
            else -> {
                val entity = input as ChatMsgEntity
                val preData = first as ChatPostPreData
                val empty = TextUtils.isEmpty(preData.getUserId())
                val source = third as ChatPostSource
                val callback = fourth as (Any?) -> Unit
                val sender = second as ChatPostSender
                // The user id is checked first, so pre-data holding both ids goes only to the
                // user; with neither id, nothing is sent and the callback is never passed on.
                if (!empty) {
                    val userId = preData.getUserId()!!
                    val manager = ChatManagerProvider.get() as ChatManager
                    manager.sendToUser(
                        userId,
                        ChatMsgType.Post,
                        source,
                        entity,
                        ChatPostExtra(callback, source, sender, userId, 1),
                    )
                } else if (!TextUtils.isEmpty(preData.getGroupId())) {
                    val groupId = preData.getGroupId()!!
                    val manager = ChatManagerProvider.get() as ChatManager
                    manager.sendToGroup(
                        groupId,
                        ChatMsgType.Post,
                        source,
                        entity,
                        ChatPostExtra(callback, source, sender, groupId, 0),
                    )
                }
                Unit
            }
        }
    }
}
