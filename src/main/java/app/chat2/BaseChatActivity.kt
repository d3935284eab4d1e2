/*
 * A chat screen base that joins the shared ChatManager's send, receive and history callback lists
 * and the EventBus in initView, and leaves both again in finish and onDestroy. Incoming messages
 * and history pages land in one ChatMsgAdapter shown by the message recycler view. Outgoing
 * messages are stamped with the current account's id, avatar and nickname before a coroutine on
 * the main dispatcher handles them. The typed input is kept as the conversation's draft on pause
 * and back, cleared when blank or sent as text, and a stored non-blank draft triggers a posted
 * restore task when initView ends. Subclasses supply the views, the history loader and the
 * concrete senders; chatId and conversation must be set for message filtering and drafts to take
 * effect.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.VoiceFile
import app.chat3.ChatDataCallback
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ChatMessageCallback
import app.chat3.ChatSyncCallback
import app.chat3.MessagesLoadedCallback
import app.chat3.PendingStatusFlushJob
import app.chat3.HistoryLoadCallback as SendMessageListener
import app.loading.LoadDirection as MessageContent
import app.choosevideo.AbsActivity
import app.adapters.ListenerAdapter
import app.compat.TaskAdapter
import app.conversation2.ChatMsgAdapter
import app.dialogs.SwitchSupplier
import app.dispatch4.ActionHandler
import app.dispatch5.TaskRunnable
import app.loading.LoadDirection
import app.model.EntityAction
import app.model.FeedUtils
import app.player.PlayerManager
import app.chat.MultiTouchListener
import app.ui.attach.ClickActionListener
import com.obrolix.common.event.ActivePublishEvent
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator
import com.garrevex.phonelive.tool.GroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.AccountManager
import strings.StringTrimmer
import app.voice.VoicePlayer
import app.request.RequestCallback
import app.panel.PanelHelper
import app.events.ForwardMsgEvent
import app.events.GroupIdEvent

abstract class BaseChatActivity : AbsActivity(), ChatMessageCallback, ChatSyncCallback, ChatDataCallback {

    /**
     * Built on first use from ChatPanelActions; the cast throws ClassCastException if the provider
     * hands back another type.
     */
    val inputHelper: PanelHelper by lazy { ChatPanelActions(this, 6).provide() as PanelHelper }

    /**
     * Built lazily the first time initView touches it, with the same cast rule as inputHelper;
     * every message path below adds to this one adapter.
     */
    val adapter: ChatMsgAdapter by lazy { ChatPanelActions(this, 9).provide() as ChatMsgAdapter }

    var isAutoScroll: Boolean = true
    var isSending: Boolean = false
    @JvmField
    var isFinishing: Boolean = false
    @JvmField
    var conversation: ConversationEntity? = null
    val initCallback: TaskAdapter = TaskAdapter(4, this)
    var isHistoryLoading: Boolean = false
    val messageListCallback: RequestCallback =
        RequestCallback(3, this)
    /** Receivers of the older (onFrozenCallback) and newer (onScrollCallback) history pages. */
    val onFrozenCallback: TaskAdapter get() = initCallback
    val onScrollCallback: RequestCallback get() = messageListCallback

    var pendingCount: Int = 0
    val backgroundColor: Int = Color.parseColor("#1D1D23")
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val pendingMessages: ArrayList<ChatMsgEntity> = ArrayList()
    var isDraftDirty: Boolean = false
    /**
     * Compared against event and message ids to decide what belongs to this screen;
     * GroupChatCallback sets it to the group id, or to "" when that is null.
     */
    var chatId: String = ""

    abstract val messageList: InterceptScrollingRecyclerView
    abstract val chatActionView: ChatActionView
    abstract val actionPanelView: ChatActionPanelView
    abstract val recordVoiceIndicator: RecordVoiceIndicator
    /**
     * Both defaults go through overridable functions that return 0, so a subclass can override
     * either the property or the function.
     */
    open val titleBarHeight: Int get() = getInitialPanelHeight()
    open val bottomInset: Int get() = getSafeBottomPadding()
    open fun getInitialPanelHeight(): Int = 0
    open fun getSafeBottomPadding(): Int = 0
    open fun getHeaderView(): View? = null
    /** The screen's root view; the content view when the screen names none. */
    override fun getRootView(): View = super.getRootView() ?: findViewById(android.R.id.content)
    fun getRecyclerView(): InterceptScrollingRecyclerView = messageList
    fun getActionView(): ChatActionView = chatActionView

    fun chatAdapter(): ChatMsgAdapter = adapter
    fun getActionPanel(): ChatActionPanelView = actionPanelView
    open fun getSendView(): View? = null
    fun getRecordIndicator(): RecordVoiceIndicator = recordVoiceIndicator
    @get:JvmName("recyclerViewProperty") // getX() is the function above
    val recyclerView: InterceptScrollingRecyclerView get() = messageList
    @get:JvmName("recordIndicatorProperty") // getX() is the function above
    val recordIndicator: RecordVoiceIndicator get() = recordVoiceIndicator
    val addActionView: ChatActionView get() = chatActionView
    @get:JvmName("sendViewProperty") // getX() is the function above
    val sendView: View get() = getSendView() ?: View(this)
    open fun needsTitleBar(): Boolean = false
    override fun isTitleBarEnabled(): Boolean = needsTitleBar()
    open fun initFromIntent() {}
    /**
     * The AbsActivity hooks only forward to the open functions below, which subclasses override.
     */
    override fun initIntentData() = initFromIntent()
    override fun onBottomInsetChanged(bottomInset: Int) = applyBottomInset(bottomInset)
    open fun applyBottomInset(bottomInset: Int) = setBottomPadding(bottomInset)
    open fun setBottomPadding(padding: Int) {}

    fun onForwardMessage(chatId: String, msg: ChatMsgEntity) = forwardMessage(chatId, msg)
    abstract fun forwardMessage(nowChatId: String, originMsg: ChatMsgEntity)
    open fun onBeforeSend() {}
    open fun onSenderClick(msg: ChatMsgEntity) {}
    open fun insertChatHead() {}
    open fun syncPeerInfo(entity: ChatMsgEntity) {}
    open fun sendDismissPrompt() {}
    open fun markNotificationRead() {}
    /** Asks for a page of this chat's history; the screen's history loader (sendMessage below) does it. */
    open fun loadMessages(startId: String?, direction: LoadDirection, offset: ChatMsgEntity?, callback: MessagesLoadedCallback) =
        sendMessage(startId ?: chatId, direction, offset, callback)
    /** The history loader: a private chat asks for the user's history, a group chat for the group's. */
    open fun sendMessage(nowChatId: String, content: MessageContent?, entity: ChatMsgEntity?, listener: SendMessageListener) {}
    open fun onPrepare() {}
    open fun sendTextMessage(chatId: String, text: String) = sendText(chatId, text)
    open fun sendText(nowChatId: String, text: String) {}
    open fun sendImageMessage(chatId: String, imagePath: String) = sendImage(chatId, imagePath)
    open fun sendImage(nowChatId: String, imgPath: String) {}
    open fun sendPosts(nowChatId: String, posts: List<String>) {}
    open fun setInputContentWithMentions(chatId: String, mentionInfo: List<*>) {}
    /**
     * Despite its name this overload takes a voice file and routes it through sendVoiceMessage to
     * sendVoice.
     */
    fun sendText(chatId: String, voice: VoiceFile) = sendVoiceMessage(chatId, voice)
    open fun sendVoiceMessage(nowChatId: String, voiceFile: VoiceFile) = sendVoice(nowChatId, voiceFile)
    open fun sendVoice(nowChatId: String, voiceFile: VoiceFile) {}
    open fun onCleanup() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardMsgEvent(event: ForwardMsgEvent) {
        // Forward events for other chats are ignored, so only the screen showing the target chat
        // reacts.
        if (this.chatId == event.chatId) {
            onForwardMessage(this.chatId, event.msg)
        }
    }

    /**
     * Final so subclasses cannot bypass it; super runs first, then only request 999 with RESULT_OK
     * is handled here.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val targetChatId: String = data?.getStringExtra("forwardChatId") ?: ""
            val msgJson: String = data?.getStringExtra("forwardChatMsg") ?: ""
            // An absent or empty "forwardChatMsg" extra gives null, and nothing is added;
            // otherwise Gson parses the JSON using ChatMsgTypeToken's type.
            val msgEntity: ChatMsgEntity? =
                if (msgJson.isEmpty()) null else StringTrimmer.gson()
                    .fromJson<ChatMsgEntity>(msgJson, ChatMsgTypeToken().getType())
            // The parsed message is shown only if it was forwarded into this same chat, e.g.
            // forwardChatId equal to chatId.
            if (this.chatId == targetChatId && msgEntity != null) {
                adapter.addMessage(msgEntity)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFromNotifyOpenChatEvent(groupIdEvent: GroupIdEvent?) {
        // A null event counts as "", so with chatId also "" the screen stays; any other mismatch
        // closes it.
        if ((groupIdEvent?.groupId ?: "") != this.chatId) {
            finish()
        }
    }

    /**
     * Order matters: the ChatManager callbacks and the status job start before history is
     * requested, and the adapter binders are set before rows are drawn.
     */
    override fun initView() {
        (ChatManagerProvider.getInstance() as ChatManager).sendCallbacks.add(this)
        (ChatManagerProvider.getInstance() as ChatManager).receiveCallbacks.add(this)
        (ChatManagerProvider.getInstance() as ChatManager).historyCallbacks.add(this)
        // The send states of this chat's messages come from the status bus while the screen lives.
        lifecycleScope.launch { PendingStatusFlushJob(ChatActionHandler(this@BaseChatActivity, 20), ChatActionHandler(this@BaseChatActivity, 21)).invoke(this) }
        // Unregistering first keeps a repeated initView from registering twice, which EventBus
        // rejects.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        // Asks for the first page through messageListCallback; it runs before the adapter is
        // attached to the recycler view below.
        loadHistory()
        adapter.voiceBinder = EntityAction(23)
        adapter.systemBinder = ChatActionHandler(this, 13)
        adapter.fileBinder = EntityAction(24)
        adapter.cardBinder = ChatActionHandler(this, 14)
        adapter.linkBinder = ChatActionHandler(this, 15)
        adapter.stickerBinder = ChatActionHandler(this, 16)
        adapter.callBinder = EntityAction(25)
        adapter.notifyBinder = ChatActionHandler(this, 17)
        adapter.revokeBinder = ChatActionHandler(this, 18)
        adapter.emptyBinder = ChatActionHandler(this, 19)
        // The same layout manager goes to the scroll listener, which can then read visible
        // positions.
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        getRecyclerView().layoutManager = layoutManager
        // With no item animator, inserted and changed rows appear at once.
        getRecyclerView().itemAnimator = null
        getRecyclerView().adapter = adapter
        getSendView()?.setOnClickListener(ClickActionListener(12, this))
        getRecyclerView().onFrozenChange = ChatActionHandler(this, 5)::invoke
        getRecyclerView().onClearSwipeFrozen = ChatPanelActions(this, 4)
        getActionView().setIMEIntercept(ChatPanelActions(this, 5))
        VoicePlayer.setListener(ChatActionHandler(this, 6))
        getRecyclerView().setOnTouchListener(MultiTouchListener(5, this))
        getRecyclerView().addOnScrollListener(ChatScrollListener(layoutManager, this))
        adapter.textBinder = ChatActionHandler(this, 7)
        adapter.imageBinder = ChatActionHandler(this, 8)
        adapter.videoBinder = ChatActionHandler(this, 9)
        adapter.redPacketBinder = ChatActionHandler(this, 10)
        adapter.locationBinder = ChatActionHandler(this, 4)
        // The action panel takes the root view's layout width.
        getActionPanel().apply {
            layoutParams = layoutParams.apply {
                width = this@BaseChatActivity.getRootView().layoutParams.width
            }
        }
        getActionView().setHelper(inputHelper)
        getActionView().setOnInputTextEmptyListener(ChatPanelActions(this, 11))
        getActionView().setOnClickSendTextListener(ChatActionHandler(this, 23)::invoke)
        getActionView().setOnBeginRecordVoiceListener(ChatPanelActions(this, 2))
        getActionView().setOnRecordVoiceEndListener(ChatPanelActions(this, 3))
        getActionView().setOnNormalRecordHintListener(ChatActionHandler(this, 0)::invoke)
        getActionView().setOnCancelRecordHintListener(ChatActionHandler(this, 1)::invoke)
        getActionView().setOnRecordTimeCountDownListener(ChatPresenterCallback(this, 0)::invoke)
        getActionView().setOnRecordMaxListener(ChatActionHandler(this, 2)::invoke)
        getActionView().setOnSendRecordFileListener(ChatActionHandler(this, 3)::invoke)
        getActionView().setOnActionAreaChangedListener(ChatPanelActions(this, 14))
        getActionPanel().setOnClickAlbumListener(ChatPanelActions(this, 15))
        getActionPanel().setOnClickShutterListener(ChatPanelActions(this, 16))
        getActionPanel().setOnClickSharePostListener(ChatPanelActions(this, 0))
        getActionPanel().setOnClickLocationListener(ChatPanelActions(this, 1))
        // Runs last, after the action view has its helper and listeners.
        restoreDraft()
    }

    /**
     * Any ActivePublishEvent closes the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishActiveEvent(activeEvent: ActivePublishEvent) {
        finish()
    }

    /**
     * Does nothing without a conversation or when the stored draft is blank after trimming.
     */
    fun restoreDraft() {
        val conv: ConversationEntity = this.conversation ?: return
        if (!TextUtils.isEmpty(conv.draftContent.trim())) {
            // post queues the task on the action view's handler, so it runs after initView has
            // returned.
            getActionView().post(TaskRunnable(20, this, conv))
        }
    }

    /**
     * Never looks at the current input; callers decide when the draft should go, and it only acts
     * when the conversation reports a draft.
     */
    fun clearDraftIfEmpty() {
        val conv: ConversationEntity = this.conversation ?: return
        if (!conv.hasDraft) return
        (ChatManagerProvider.getInstance() as ChatManager).setDraft(
            ConversationEntity.find(conv.id),
            " "
        )
        // The saved @-mentions are cleared too, so no stale mentions remain.
        GroupRepository.saveMentions(conv.id, emptyList())
    }

    /**
     * Final; the draft is saved before super.onPause and before the draft text is set to "".
     */
    final override fun onPause() {
        saveInputDraft()
        (ChatManagerProvider.getInstance() as ChatManager).setDraftText("")
        super.onPause()
    }

    fun saveInputDraft() {
        // Whitespace-only input such as "  " trims to empty and clears the stored draft instead of
        // saving it.
        if (TextUtils.isEmpty(getActionView().inputContent.trim())) {
            clearDraftIfEmpty()
            return
        }
        this.conversation?.let { conv ->
            (ChatManagerProvider.getInstance() as ChatManager).setDraft(
                ConversationEntity.find(conv.id),
                getActionView().inputContent
            )
            GroupRepository.saveMentions(conv.id, getActionView().mentionInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        (ChatManagerProvider.getInstance() as ChatManager).setDraftText(this.chatId)
        this.conversation?.let { conv ->
            (ChatManagerProvider.getInstance() as ChatManager).getConversation2(
                conv.id,
                SwitchSupplier(3)::invoke,
                ActionHandler(23, conv, this)::invoke
            )
        }
    }

    fun loadHistory() {
        this.isHistoryLoading = true
        // Starts from chatId with no offset message, so the first page is loaded from the chat's
        // start point.
        loadMessages(this.chatId, LoadDirection.LoadInitial, null, this.messageListCallback)
    }

    /**
     * Final; the sender fields are always filled from the current account before sending.
     */
    final override fun sendMessage(msgEntity: ChatMsgEntity) {
        msgEntity.senderId = AccountManager.getInstance().getUser().getId()
        msgEntity.avatar = AccountManager.getInstance().getUser().getAvatar()
        msgEntity.senderNickname = AccountManager.getInstance().getUser().getUserNiceName()
        // The launched coroutine runs later on the main dispatcher, so the draft clearing below
        // does not wait for it.
        lifecycleScope.launch(Dispatchers.Main) {
            SendMessageCoroutine(msgEntity, this@BaseChatActivity)
        }
        // Only a text send clears the stored draft; other types leave it.
        if (msgEntity.type == ChatMsgType.Text) {
            clearDraftIfEmpty()
        }
    }

    /**
     * Unlike sendMessage and setSenderInfo, this leaves the message's sender fields as they are.
     */
    final override fun sendMessageWithSender(message: ChatMsgEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            ResendMessageCoroutine(message, this@BaseChatActivity)
        }
    }

    final override fun setSenderInfo(entity: ChatMsgEntity) {
        entity.senderId = AccountManager.getInstance().getUser().getId()
        entity.avatar = AccountManager.getInstance().getUser().getAvatar()
        entity.senderNickname = AccountManager.getInstance().getUser().getUserNiceName()
        lifecycleScope.launch(Dispatchers.Main) {
            SetSenderInfoCoroutine(entity, this@BaseChatActivity)
        }
    }

    /**
     * Progress updates are ignored by this screen.
     */
    final override fun onMessageProgress(p0: ChatMsgEntity?, p1: Int) {}

    /** Messages that arrived in this chat go after the newest; the peer's name and avatar follow them. */
    override fun onNewMessages(messages: List<ChatMsgEntity>) {
        // A message belongs here when its group id, or its sender id when the group id is empty,
        // equals chatId: group "g1" shows in chat "g1", and a private message from "u7" shows in
        // chat "u7".
        messages.filter { (it.groupId.ifEmpty { it.senderId }) == chatId }.forEach {
            adapter.addMessage(it)
            syncPeerInfo(it)
            // Scrolls to the last row after each added message.
            getRecyclerView().scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Returns true when a popup existed and was dismissed, so onBackPressed stops there.
     */
    fun dismissPopupIfShowing(): Boolean {
        return if (getRecyclerView().getPopupUtils() != null) {
            getRecyclerView().getPopupUtils()?.popupWindow?.dismiss()
            getRecyclerView().reset()
            true
        } else {
            false
        }
    }

    final override fun onBackPressed() {
        // Back is used up by the first of these that applies; only when none does is the chat
        // left.
        if (this.isFinishing || dismissPopupIfShowing() || inputHelper.panelLayout.handleBack()) {
            return
        }
        // Unread counts are cleared only when leaving through back, before the draft is saved.
        this.conversation?.let { conv ->
            (ChatManagerProvider.getInstance() as ChatManager).clearUnreadCount(
                ConversationEntity.find(conv.id),
                ListenerAdapter(5, this)
            )
        }
        saveInputDraft()
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUploadPostTaskEvent(event: FeedUtils) {
        finish()
    }

    /**
     * Drops every listener before super.finish so a closing screen gets no more bus or ChatManager
     * calls.
     */
    override fun finish() {
        EventBus.getDefault().unregister(this)
        (ChatManagerProvider.getInstance() as ChatManager).sendCallbacks.remove(this)
        (ChatManagerProvider.getInstance() as ChatManager).receiveCallbacks.remove(this)
        (ChatManagerProvider.getInstance() as ChatManager).historyCallbacks.remove(this)
        // If a voice is still the last one played, the player is reset, its completion is reported
        // and the slot is emptied.
        VoicePlayer.getLastVoicePlayer()?.let { voicePlayer ->
            PlayerManager.reset()
            voicePlayer.voiceExt().playbackComplete(voicePlayer)
            VoicePlayer.setLastVoicePlayer(null)
        }
        VoicePlayer.setListener(null)
        super.finish()
    }

    /**
     * Repeats the cleanup from finish, because Android can destroy an activity without finish
     * being called.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        (ChatManagerProvider.getInstance() as ChatManager).sendCallbacks.remove(this)
        (ChatManagerProvider.getInstance() as ChatManager).receiveCallbacks.remove(this)
        (ChatManagerProvider.getInstance() as ChatManager).historyCallbacks.remove(this)
        // Another chat may have set its own listener since; only this chat's is cleared.
        if ((VoicePlayer.completionListener as? ChatActionHandler)?.activity === this) VoicePlayer.setListener(null)
        super.onDestroy()
    }

    companion object {
        // Most @-mentions allowed in one message
        @JvmField
        val MAX_MENTIONS: Int = if (AccountManager.isRestrictedMode()) 5 else 30
    }
}
