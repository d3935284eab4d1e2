package app.chat2

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.json.JsonParser
import app.messages.ChatAdapter
import app.messages.CommentAdapter
import chatview.ClearUnreadCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.ImMsgBean
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.obrolix.common.custom.CommonRefreshView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.Arrays

/**
 * The likes tab of the interaction notices screen (InteractMessageInitAction index 0, [kind] 5):
 * the notices are the custom messages of the system conversation "c2c_dsp_like" (one of
 * ChatManager's dispatch conversations), each carrying one [ImMsgBean] as JSON, shown by
 * [ChatAdapter] 20 at a time, older pages after the last loaded message. The first load clears the
 * conversation's unread count, as the new-fans tab does for "c2c_dsp_fans".
 * [kind] 7 (RefreshDataHelper 7, index 2) is the comments and @ tab: "c2c_dsp_comment" shown by
 * [CommentAdapter].
 */
class InteractionDataHelper(
    @JvmField val kind: Int,
    private val activity: InteractMessageActivity,
) : CommonRefreshView.DataHelper<Any?> {

    private val adapter = if (kind == 7) CommentAdapter(activity) else ChatAdapter(activity)

    private val conversationId = if (kind == 7) "c2c_dsp_comment" else "c2c_dsp_like"

    /** The oldest message loaded so far: the anchor of the next page. */
    private var lastMessage: V2TIMMessage? = null

    private var cleared = false

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        if (page <= 1) lastMessage = null
        val option = V2TIMMessageListGetOption()
        option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
        option.userID = conversationId.removePrefix("c2c_")
        option.count = PAGE_SIZE
        option.lastMsg = lastMessage
        V2TIMManager.getMessageManager().getHistoryMessageList(option, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>?) {
                val list = messages.orEmpty()
                if (list.isNotEmpty()) lastMessage = list.last()
                val rows = list.mapNotNull { message -> message.customElem?.data?.let { String(it, Charsets.UTF_8) } }
                callback.onResponse(0, "", rows.toTypedArray())
                callback.onFinish()
            }

            override fun onError(code: Int, desc: String?) {
                callback.onFailure()
                callback.onFinish()
            }
        })
    }

    override fun processData(info: Array<String>?): List<Any?> =
        JsonParser.parseList(ImMsgBean::class.java, Arrays.toString(info ?: emptyArray()))

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
        if (cleared) return
        cleared = true
        (ChatManagerProvider.getInstance() as ChatManager2)
            .clearUnreadCount(ConversationEntity(id = conversationId), ClearUnreadCallback())
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {}

    private companion object {
        const val PAGE_SIZE = 20
    }
}
