package app.postshare

import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import app.mapper.PostMapper
import app.postfeed.ChatPostSource
import app.postfeed.fromPostBean
import chat.ChatAnimatedContent
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType

/**
 * The post messages of one chat, loaded around a shared post for the short-video pager: each post
 * message becomes a pager item of [source] and [callback] gets the list (empty when the load
 * failed). [chatId] is the user ([kind] 1) or group ([kind] 0) the messages came from.
 */
class ChatPostExtra(
    private val callback: (Any?) -> Unit,
    private val direction: LoadDirection,
    private val source: ChatPostSource,
    private val chatId: String,
    private val kind: Int,
) : HistoryLoadCallback {
    override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
        val posts = ArrayList<Any>()
        for (msg in messages) {
            if (msg.type == ChatMsgType.Post && !msg.isRevoked) {
                posts.add(ChatAnimatedContent.fromPostBean(msg.postExt().postInfo, msg.id, PostMapper.of(source)))
            }
        }
        callback(posts)
    }

    override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) {
        callback(ArrayList<Any>())
    }
}
