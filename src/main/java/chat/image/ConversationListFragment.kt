/*
 * Hosts the conversation list page and feeds chat changes into its MsgConversationPageView. It
 * adds itself as a conversation and group listener on the chat manager in onResume and removes
 * itself in onDestroyView. It subscribes to the event bus from onViewReady until onDestroyView.
 * Each listener callback becomes an action on the page view, which is queued in pendingActions
 * while the view reports it is not ready. Full list updates also trigger an online-status query,
 * and initData starts a pull refresh only when more than five minutes have passed since
 * lastRefreshTime, which onPostResume resets to zero.
 */
package chat.image

import app.account.AccountManager
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.chat.ConversationTextAction
import app.chat.GroupAction
import app.chat.GroupMembersAction
import app.chat.GroupMuteAction
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationEventListener
import app.chat3.GroupEventListener as ItemCollector
import app.dynamic.dialog.ActionSupplier
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.view.MsgConversationPageView
import conversation.ConversationCreateJob
import databinding.ConversationPageHolder
import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import fragmentbase.BaseBindingFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import status.OnlineStatusCallback

// 会话列表页 Fragment：监听会话与群组的变更，并交给 MsgConversationPageView 刷新。
class ConversationListFragment : BaseBindingFragment<ConversationPageHolder>(), ItemCollector, ConversationEventListener {
    /**
     * Milliseconds timestamp compared by initData; at 0, any current clock time passes the
     * five-minute check.
     */
    var lastRefreshTime = 0L
    /**
     * Read by ConversationItemAction before it shows the long-press menu; this class only ever
     * sets it to false.
     */
    var menuEnabled = false
    /** Whether the list is loaded once the view is ready. */
    var needsReload = true

    /**
     * Handled the same way as onConversationsRefreshed: the page view redraws the list, then
     * online status is requested for the same list.
     */
    override fun onConversationsUpdated(conversations: MutableList<ConversationEntity>) {
        binding.pageView.refreshConversations(conversations)
        fetchOnlineStatus(conversations)
    }

    override fun onConversationsRefreshed(conversations: ArrayList<ConversationEntity>) {
        binding.pageView.refreshConversations(conversations)
        fetchOnlineStatus(conversations)
    }

    override fun onConversationNameChanged(group: ConversationEntity, name: String?) {
        val pageView = binding.pageView
        val action = ConversationTextAction(pageView, group, name, 1)
        // This queue-or-run pattern repeats in every group callback below: while the view is not
        // ready, the action is kept as a Runnable in pendingActions rather than dropped.
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onGroupMuteChanged(groupId: String, muted: Boolean) {
        val pageView = binding.pageView
        val action = GroupMuteAction(pageView, groupId, muted)
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onGroupRemoved(groupId: String) {
        val pageView = binding.pageView
        // The last GroupAction argument differs per callback: 2 here, 0 for an avatar change and 1
        // when members are loaded.
        val action = GroupAction(pageView, groupId, 2)
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onRemarkChanged(conversation: ConversationEntity?, remark: String?) {
        val pageView = binding.pageView
        // ConversationTextAction gets 0 for a remark here and 1 for a name change in
        // onConversationNameChanged.
        val action = ConversationTextAction(pageView, conversation, remark, 0)
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onGroupAvatarChanged(groupId: String) {
        val pageView = binding.pageView
        val action = GroupAction(pageView, groupId, 0)
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onGroupMembersUpdated(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {
        val pageView = binding.pageView
        val action = GroupMembersAction(pageView, groupId, members, 0)
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onGroupMembersLoaded(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {
        val pageView = binding.pageView
        val action = GroupAction(pageView, groupId, 1)
        // 页面未就绪时先入队，就绪后直接执行
        if (!pageView.ready) {
            pageView.pendingActions.add(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
        // Collects the adapter entries whose groupId matches; the cast assumes every snapshot item
        // is a ConversationEntity.
        val existing = ArrayList<ConversationEntity>()
        for (item in pageView.adapter.snapshotConversations()) {
            if ((item as ConversationEntity).groupId == groupId) {
                existing.add(item)
            }
        }
        var hasSelf = false
        for (member in members) {
            // The scan stops at the first member whose userId equals the signed-in uid.
            if (member.userId == AccountManager.getInstance().getUid()) {
                hasSelf = true
                break
            }
        }
        // Saving happens only when the current user is among the loaded members and the list
        // already holds at least one row for that group. For example, a member list without the
        // user, or a group with no row, returns here.
        if (!hasSelf || existing.isEmpty()) return
        pageView.saveConversations(existing)
    }

    // 查询私聊会话对方用户的在线状态。
    fun fetchOnlineStatus(conversations: List<ConversationEntity>) {
        // Group entries are dropped, so the id list holds only non-group userIds in list order; an
        // empty or all-group input sends an empty id list.
        val privateConversations = ArrayList<ConversationEntity>()
        for (c in conversations) {
            if (!c.isGroup) privateConversations.add(c)
        }
        val userIds = ArrayList<String>(privateConversations.size)
        for (c in privateConversations) {
            userIds.add(c.userId)
        }
        val chatService = ChatManagerProvider.get()
        // The callback receives the full conversations list, group entries included, together with
        // this fragment.
        val callback = OnlineStatusCallback(8, conversations, this)
        (chatService as ChatManager).queryUserStatus(userIds, callback)
    }

    // 由事件总线触发，转发给 PageView 的相应处理函数。
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public fun onGroupMembersChangeEvent(e: GroupMembersChangeEvent) {
        // Events that arrive after the view is detached are ignored, so binding is not touched.
        if (!isViewAttached()) return
        binding.pageView.onGroupMembersChangeEvent(e)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public fun onQuitGroupEvent(e: QuitGroupEvent) {
        if (!isViewAttached()) return
        binding.pageView.onQuitGroupEvent(e)
    }

    // 重置刷新节流与长按菜单开关，再向列表发送重新加载任务。
    override fun onPostResume() {
        // The long-press menu is switched off again, and zeroing lastRefreshTime lets the next
        // initData pass the five-minute gate.
        menuEnabled = false
        lastRefreshTime = 0L
        val adapter = binding.pageView.adapter
        // trySend does not suspend; if the channel cannot accept the job, the job is not
        // delivered.
        adapter.eventChannel.trySend(ConversationCreateJob(adapter, null))
    }

    override fun onResume() {
        (ChatManagerProvider.get() as ChatManager).conversationListeners.add(this)
        (ChatManagerProvider.get() as ChatManager).groupListeners.add(this)
        binding.pageView.updateVisibleItems()
        super.onResume()
    }

    override fun onDestroyView() {
        // The adapter's coroutine scope is cancelled before the listeners are removed, so work
        // started for this view ends with it.
        binding.pageView.adapter.scope.cancel()
        (ChatManagerProvider.get() as ChatManager).groupListeners.remove(this)
        (ChatManagerProvider.get() as ChatManager).conversationListeners.remove(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConversationPageHolder {
        // The inflated root must be a MsgConversationPageView, and it is passed as both holder
        // arguments.
        val rootView = inflater.inflate(2131558578, container, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        val pageView = rootView as MsgConversationPageView
        return ConversationPageHolder(pageView, pageView)
    }

    override fun onBindingCreated() {
        val pageView = binding.pageView
        // Taps get mode 0 and long presses get mode 1 of ConversationItemAction, each bound to
        // this fragment.
        pageView.setOnChatNowBtnClick(ActionSupplier(23, this)::invoke)
        val pageView2 = binding.pageView
        pageView2.setOnClickConversationItem(ConversationItemAction(this, 0))
        val pageView3 = binding.pageView
        pageView3.setOnLongClickConversationItem(ConversationItemAction(this, 1))
    }

    override fun onViewReady() {
        // This registration pairs with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)
        if (needsReload) initData()
    }

    override fun initData() {
        // The error flag is shared with PullRefreshCallback and is set to true if starting the
        // load throws.
        val error = Ref.BooleanRef()
        // Example: when lastRefreshTime is 0, the difference is the full clock value, so the
        // refresh proceeds. A call exactly 300000 ms after the recorded time still returns,
        // because the check uses <=.
        val currentTime = System.currentTimeMillis()
        // 距上次刷新不足 5 分钟则跳过
        if (currentTime - lastRefreshTime <= 300_000L) return
        try {
            val pageView = binding.pageView
            val step = PullRefreshCallback(this, error, currentTime)
            // The pending-pull flag, the finish callback (fragment, error flag, start time) and
            // the refreshing state are set before loadConversations runs.
            pageView.hasPendingPull = true
            pageView.onPullFinished = step
            pageView.pullRefreshing = true
            MsgConversationPageView.loadConversations(pageView)
        } catch (ex: Exception) {
            error.element = true
        }
    }
}
