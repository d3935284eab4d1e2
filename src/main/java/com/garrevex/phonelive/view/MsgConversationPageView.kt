package com.garrevex.phonelive.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationCallback
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.ConversationEntity
import connectivity.NetworkMonitor
import app.conversation2.ConversationAdapter
import app.conversation2.RemoveConversationJob
import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import extensions.getConversationList
import extensions.saveConversationList
import util.NetworkUtils
import util.dipToPxInt
import viewbinding.MsgConversationBinding
import app.chat.SpacingItemDecoration
import java.util.LinkedList

class MsgConversationPageView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    @JvmField var lastRequestTime = 0L

    @JvmField var isScrolling = false

    @JvmField var pullRefreshing = false

    private val binding by lazy { MsgConversationBinding.inflate(LayoutInflater.from(context)) }

    var hasPendingPull = false

    @JvmField var ready = false

    @JvmField var onChatNowBtnClick: (() -> Unit)? = null

    // Actions queued until the first conversation load has finished
    @JvmField val pendingActions = LinkedList<Runnable>()

    lateinit var workerHandler: Handler

    lateinit var mainHandler: Handler

    lateinit var adapter: ConversationAdapter

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    lateinit var onPullFinished: () -> Unit

    fun updateEmptyView() {
        val list = adapter.snapshotConversations()
        if (list.isEmpty()) {
            binding.progressLayout.visibility = GONE
            binding.noNetworkLayout.visibility = GONE
            binding.noChatLayout.visibility = VISIBLE
        } else {
            binding.progressLayout.visibility = GONE
            binding.noNetworkLayout.visibility = GONE
            binding.noChatLayout.visibility = GONE
        }
    }

    companion object {

        fun loadConversations(
            view: MsgConversationPageView,
            updateTime: Long = 0
        ) {
            ChatManagerProvider.get().getConversationList(
                updateTime,
                onSuccess = { list ->
                    view.post {
                        view.ready = true
                        view.pullRefreshing = false
                        view.refreshConversations(list)
                        while (view.pendingActions.isNotEmpty()) {
                            view.pendingActions.poll()?.run()
                        }
                        view.updateEmptyView()
                        view.onPullFinished.invoke()
                    }
                },
                onFault = {
                    view.post {
                        view.onPullFinished.invoke()
                        view.showRetryState()
                    }
                },
            )
        }

        @JvmStatic
        fun refreshIfOnline(view: MsgConversationPageView) {
            if (NetworkUtils.isNetworkAvailable()) {
                view.binding.noChatLayout.visibility = View.GONE
                view.binding.noNetworkLayout.visibility = View.GONE
                view.binding.progressLayout.visibility = View.VISIBLE
                val onPullFinished = view.onPullFinished
                view.hasPendingPull = true
                view.onPullFinished = onPullFinished
                view.pullRefreshing = true
                loadConversations(view)
            }
        }

        @JvmStatic
        fun MsgConversationPageView.showRetryState() {
            pullRefreshing = false
            binding.noChatLayout.visibility = View.GONE
            binding.progressLayout.visibility = View.GONE
            binding.noNetworkLayout.visibility = View.VISIBLE
            binding.tvNoNetWorkTip.setOnClickListener {
                refreshIfOnline(this)
            }
        }

        @JvmStatic
        fun updateItemAt(
            view: MsgConversationPageView,
            position: Int
        ) {
            view.binding.conversationRv.adapter?.notifyItemChanged(position, 8L)
        }

    }

    init {
        val workerThread = HandlerThread("GroupInfoQueryThread")
        workerThread.start()
        workerHandler = Handler(workerThread.looper)
        mainHandler = Handler(Looper.getMainLooper())
        addView(binding.root)
        val layoutManager = LinearLayoutManager(context)
        binding.conversationRv.layoutManager = layoutManager
        binding.conversationRv.itemAnimator = null
        binding.conversationRv.addItemDecoration(SpacingItemDecoration(10.dipToPxInt(), 1))
        binding.nestedScrollViewChatList.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                updateVisibleItems()
            }
        )
        binding.conversationRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                if (!isScrolling) {
                    updateVisibleItems()
                }
            }
        })
        adapter = ConversationAdapter(context, binding.conversationRv)
        adapter.setHasStableIds(true)
        binding.conversationRv.setAdapter(adapter)
        binding.conversationRv.addItemDecoration(SpacingItemDecoration(90.dipToPxInt(), 2))
        binding.btnChatNow.setOnClickListener {
            onChatNowBtnClick?.invoke()
        }
        onPullFinished = {}
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mainHandler.post {
                    if (binding.noNetworkLayout.visibility == View.VISIBLE) {
                        refreshIfOnline(this@MsgConversationPageView)
                    }
                }
            }
        }
    }

    fun updateConversation(conversation: ConversationEntity) {
        val adapter = this.adapter
        val event = RemoveConversationJob(adapter, conversation, null)
        adapter.eventChannel.trySend(event)
        updateEmptyView()
    }

    fun refreshConversations(
        updatedList: List<ConversationEntity>
    ) {
        val action = {
            for (conversation in updatedList) {
                updateConversation(conversation)
            }
        }
        if (!ready) {
            pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    fun saveConversations(list: ArrayList<ConversationEntity>) {
        val chatService = ChatManagerProvider.get()
        val copies = list.map {
            it.deepCopy()
        }
        chatService.saveConversationList(copies) {}
    }

    fun queryConversation(groupId: String, callback: (ConversationEntity) -> Unit) {
        val chatManager = ChatManagerProvider.get() as ChatManager
        var conversation =
            adapter.snapshotConversations().find { it.groupId == groupId }
        if (conversation == null) {
            val conversationId = "group_$groupId"
            conversation = ConversationEntity(
                id = conversationId,
                isGroup = true,
                groupId = groupId,
                unreadCount = 0
            )
        }
        val list = listOf(conversation)
        chatManager.postStatusUpdates(list, false, false, object : ConversationCallback {
            override fun onGroupInfosLoaded(groups: List<Pair<ConversationEntity, GroupInfoEntity>>) {
                groups.forEach { callback.invoke(it.first) }
            }
        })
    }

    fun onGroupMembersChangeEvent(event: GroupMembersChangeEvent) {
        val action = {
            queryConversation(event.groupId) { updateConversation(it) }
        }
        if (!ready) {
            pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    fun onQuitGroupEvent(event: QuitGroupEvent) {
        val action = {
            queryConversation(event.groupId) { updateConversation(it) }
        }
        if (!ready) {
            pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    fun updateVisibleItems() {

        val layoutManager = binding.conversationRv.getLayoutManager() as LinearLayoutManager
        for (index in 0 until layoutManager.childCount) {
            val position =
                binding.conversationRv.getChildAdapterPosition(binding.conversationRv.getChildAt(index))
            binding.conversationRv.post { updateItemAt(this, position) }
        }
    }

    override fun onAttachedToWindow() {
        NetworkMonitor.instance.register(networkCallback)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        val connectivityManager = NetworkMonitor.instance.connectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDetachedFromWindow()
    }

    fun setOnChatNowBtnClick(onClick: () -> Unit) {
        onChatNowBtnClick = onClick
    }

    fun setOnClickConversationItem(onClick: (ConversationEntity) -> Unit) {
        adapter.onItemClick = { onClick(it as ConversationEntity) }
    }

    fun setOnLongClickConversationItem(onClick: (ConversationEntity) -> Unit) {
        adapter.onItemLongClick = { onClick(it as ConversationEntity) }
    }

}
