package app.compat

import app.messages.VideoMessageAdapter as FansListAdapter
import android.app.Activity
import com.garrevex.phonelive.bean.ConversationEntity
import chat.CompletionCallback
import app.chat3.ChatManager2 as ConversationManagerImpl
import app.chat3.ChatManagerProvider as ConversationManagers
import app.chat2.BaseChatActivity as ChatPanel
import chatview.ClearUnreadCallback
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VideoImConcatBean
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMCallback
import app.api.ImageSelectionHelper as HttpCallback
import app.api.ApiClient as HttpClient
import java.util.Arrays
import app.json.JsonParser
import androidx.recyclerview.widget.RecyclerView.Adapter as ListAdapterBase
import com.obrolix.common.custom.CommonRefreshView.DataHelper as PageLoader
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshSource
import textinput.RequestFieldReader
import time.TimeFormat
import timeline.TimeLabels

/**
 * 多用途回调：按 kind 选择行为，target 为对应的宿主对象。
 */
class TaskAdapter : RefreshListener, HistoryCallback, CompletionCallback, V2TIMCallback, PageLoader<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    private fun reset() {}

    fun onStart() {}

    override fun getAdapter(): ListAdapterBase<*> {
        val activity = target as InteractMessageActivity
        return activity.listLazy as FansListAdapter
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
        val activity = target as InteractMessageActivity
        if (activity.firstLoad) {
            val conversationManager = ConversationManagers.getInstance()
            val conversationEntity = ConversationEntity(id = "c2c_dsp_fans")
            val callback = ClearUnreadCallback()
            (conversationManager as ConversationManagerImpl).clearUnreadCount(conversationEntity, callback)
            activity.getBinding().newFriendsBadge.setNum(0L)
        }
        if (!activity.firstLoad) {
            activity.firstLoad = true
        }
    }
    override fun onRefresh(eVar: RefreshSource) {
        val refresh = target as CommonRefreshView
        refresh.refresh()
    }
    override fun onSuccess() {
        val callback = target as CompletionCallback?
        callback?.toggleAndFinish()
    }
    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {}

    override fun processData(list: Array<String>?): List<Any?> {
        val json: String = Arrays.toString(list)
        return JsonParser.parseList(VideoImConcatBean::class.java, json)
    }
    override fun toggleAndFinish() {
        val activity = target as PrivateChatUserInfoActivity
        activity.notDisturb = !activity.notDisturb
        activity.updateNotDisturbUi()
        activity.setResult(Activity.RESULT_OK)
    }
    override fun onError(code: Int, desc: String?) {}

    override fun resetLoading() {
        if (kind != 4) return
        val adapter = target as ChatPanel
        adapter.isHistoryLoading = false
    }

    override fun prependMessages(messageList: List<ChatMsgEntity>?) {
        val adapter = target as ChatPanel
        adapter.isAutoScroll = messageList!!.isNotEmpty()
        if (messageList.isEmpty()) {
            val chatMsgEntity = adapter.adapter.firstMessage
            chatMsgEntity.showTimeStr = TimeFormat.format(chatMsgEntity.msgTimestamp)
            adapter.adapter.update(chatMsgEntity)
        } else {
            val firstMessage = messageList.first()
            firstMessage.showTimeStr = TimeFormat.format(firstMessage.msgTimestamp)
            val messageManager = adapter.adapter
            synchronized(messageManager) {
                synchronized(messageManager.messages) {
                    val lastMessage = messageList.last()
                    TimeLabels.update(messageManager.firstMessage, lastMessage, true)
                    messageManager.update(messageManager.firstMessage)
                    val messages = messageManager.messages
                    val secondMessage = if (messages.size >= 2) messages[1] as ChatMsgEntity? else null
                    if (secondMessage != null) {
                        messageManager.update(secondMessage)
                    }
                    messageManager.messages.addAll(0, messageList)
                    messageManager.notifyItemRangeInserted(0, messageList.size)
                }
            }
        }
        if (!adapter.isAutoScroll) {
            adapter.insertChatHead()
        }
        adapter.isHistoryLoading = false
    }

    override fun loadData(flag: Int, callback: HttpCallback) {
        val start = if (flag > 1) {
            val activity = target as InteractMessageActivity
            val items: Collection<*> = (activity.listLazy as FansListAdapter).items
            if (items.isNotEmpty())
                ((activity.listLazy as FansListAdapter).items.last() as VideoImConcatBean).paginationInfoBean.beforeId
            else "0"
        } else {
            "0"
        }
        val request = HttpClient.getInstance().newRequest("Message.fansListsBeforeId", "getImConcatList")
        request.params("token", RequestFieldReader.putUid(request, "uid").token)
        request.params("beforeid", start)
        request.execute(callback)
    }

}
