/*
 * Runs a one-to-one chat screen on top of BaseChatActivity. parseIntent finds the peer either from
 * a Base64-encoded JSON payload in "custom_content" or from a JSON ConversationEntity in
 * "conversationData". It sets chatId to the peer's user id, cancels that chat's notifications and
 * loads messages. Views come lazily from PrivateChatProvider, and outgoing text, images and voice
 * go through the ChatManager from ChatManagerProvider. A synthetic head item with msgId "-999" is
 * kept at index 0 of the message adapter. EventBus subscriptions close the screen after group
 * creation, invitation actions or joining the current chat.
 */
package com.garrevex.phonelive.chat.activity

import app.popup.CallbackAdapter
import strings.StringTrimmer
import app.chat.VoiceFile
import app.task.coroutine.NotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chat.ChatAnimatedContent
import message.ResultKt
import feedback.FeedbackHelper
import android.content.Intent
import android.view.View
import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.PrivateChatHeadMsgExt
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator
import com.tencent.imsdk.v2.V2TIMManager
import app.dialogs.SwitchSupplier
import app.chat2.BaseChatActivity
import chat.BlacklistCallback
import app.chat2.ConversationTypeToken
import app.chat2.MapTypeToken
import app.chat2.PostSharingCoroutine
import app.chat2.PrivateChatProvider
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.HistoryLoadCallback as ImageListCallback
import share.DnsLog
import app.account.AccountManager
import app.common.ClipboardHolder
import image.glide.ImageLoader
import java.io.File
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import groupevents.ClearAllMsgEvent
import app.event.GroupCreatedEvent
import app.event.GroupInviteEvent
import groupevents.InvitationActionEvent
import chatbinding.ChatInputBinding
import text.AppCharsets
import chatevents.GroupIdEvent
import chat.convert.toVoiceMsgEntity
import text.StringConcat
import app.popup.launch

class PrivateChatActivity : BaseChatActivity() {

    /**
     * Each lazy asks PrivateChatProvider for one object, chosen by index, on first access. The
     * getters below cast the value, so an index that yields the wrong type fails with
     * ClassCastException when first read.
     */
    private val bindingLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 1))
    private val headerViewLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 2))
    private val chatActionViewLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 3))
    private val actionPanelLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 4))
    private val messageListLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 5))
    private val voiceIndicatorLazy = ChatAnimatedContent.lazy(PrivateChatProvider(this, 0))
    private val panelHeightLazy = ChatAnimatedContent.lazy(SwitchSupplier(11))
    private val bottomPaddingLazy = ChatAnimatedContent.lazy(SwitchSupplier(12))

    /**
     * Builds a sound message with the IM SDK's message manager from the file's absolute path and
     * duration. It converts that message to a local entity marked with the sender's own id and
     * sends it to the activity's chatId field, not to nowChatId.
     */
    override fun sendVoice(nowChatId: String, voiceFile: VoiceFile) {
        val chatManager = ChatManagerProvider.get()

        val localChatId = chatId
        val file = File(voiceFile.absPath)
        val durationSeconds = voiceFile.durationSeconds
        val sdkMessage = (chatManager as ChatManager).let {
            V2TIMManager.getMessageManager().createSoundMessage(
                file.absolutePath,
                durationSeconds,
            )
        }
        val userId = chatManager.selfId
        ChatManager.sendChatMessage(
            chatManager,
            localChatId,
            null,
            sdkMessage,
            sdkMessage.toVoiceMsgEntity(userId),
            null,
            38,
        )
    }

    val binding get() = bindingLazy.value as ChatInputBinding

    /**
     * Does nothing while conversation is null; the do-not-disturb icon and online dot are GONE
     * unless their flags are true.
     */
    fun refreshHeader() {
        val entity = conversation
        if (entity != null) {
            ImageLoader.loadUrlDeferred(this, entity.avatar, binding.avatarView)
            binding.nameView.text = entity.name
            binding.notDisturbIcon.visibility = if (entity.notDisturbStatus) View.VISIBLE else View.GONE
            binding.onlineDot.visibility = if (entity.isOnline) View.VISIBLE else View.GONE
        }
    }

    /**
     * A push payload takes priority over "conversationData". With no payload and no extra, Gson
     * parses "" to null, so conversation is null and chatId becomes "". loadMessages runs on both
     * paths.
     */
    private fun parseIntent(intent: Intent?) {
        val map: Map<*, *>? = intent?.getStringExtra("custom_content")?.let { encodedContent ->
            val decoded = Base64.getDecoder().decode(encodedContent)
            val jsonStr = String(decoded, AppCharsets.charset)
            StringTrimmer.gson().fromJson<Map<*, *>>(jsonStr, MapTypeToken().type)
        }
        if (map != null) {
            val dnsId = StringConcat.concat(map["toUid"], "c2c_")
            // Any?.toString() turns a missing key into the text "null", so a payload without
            // "nickname" shows "null" as the name.
            val userId = map["toUid"].toString()
            val name = map["nickname"].toString()
            val avatar = map["avatar"].toString()
            val isOnline = (ChatManagerProvider.get() as ChatManager).getStoredFlag(map["toUid"].toString())
            conversation = ConversationEntity(
                id = dnsId,
                name = name,
                avatar = avatar,
                isOnline = isOnline,
                userId = userId,
                isGroup = false,
                unreadCount = 0,
                memberCount = 0,
            )
            (ChatManagerProvider.get() as ChatManager).getConversation2(
                StringConcat.concat(map["toUid"], "c2c_"),
                SwitchSupplier(13),
                CallbackAdapter(28, this),
            )
            // Equals toUid as text; posting it on GroupIdEvent tells subscribers which chat is
            // open.
            chatId = conversation?.userId ?: ""
            EventBus.getDefault().post(GroupIdEvent(chatId))
        } else {
            val json = intent?.getStringExtra("conversationData") ?: ""
            conversation = StringTrimmer.gson()
                .fromJson<ConversationEntity>(json, ConversationTypeToken().type)
            chatId = conversation?.userId ?: ""
        }
        NotificationHelper.recentNotifications
        // Notifications are cancelled by chatId, so this must come after chatId is set on either
        // path.
        NotificationHelper.cancelNotifications(this, chatId)
        loadMessages()
    }

    override fun getContentView(): View = binding.root

    /** The screen's own layout (BaseChatActivity would hand back the window's content frame). */
    override fun getRootView(): View = binding.root

    override fun parseExtras() {
        parseIntent(intent)
    }

    override fun getLayoutResId(): Int = 2131558473

    override fun isImmersive(): Boolean = true

    override fun setupViews() {
        super.setupViews()
        refreshHeader()
        binding.backButton.setOnClickListener(BlacklistCallback(this, 0))
        binding.moreButton.setOnClickListener(BlacklistCallback(this, 1))
        binding.nameView.setOnClickListener(BlacklistCallback(this, 2))
    }

    override fun setBottomPadding(padding: Int) {
        // The content is padded only in edge-to-edge mode, where the system does not reserve the
        // bottom inset.
        if (isEdgeToEdge()) {
            binding.contentLayout.setPadding(0, 0, 0, padding)
        }
    }

    override fun forwardMessage(nowChatId: String, originMsg: ChatMsgEntity) {
        // Forwarding is skipped while no conversation is loaded.
        val entity = conversation ?: return
        DnsLog.forwardMsg(entity, originMsg, "")
    }

    override val messageList: InterceptScrollingRecyclerView get() = messageListLazy.value as InterceptScrollingRecyclerView

    override fun getHeaderView(): View = headerViewLazy.value as View

    override val chatActionView: ChatActionView get() = chatActionViewLazy.value as ChatActionView

    /**
     * The provider's value is read as a Number and narrowed to Int.
     */
    override fun getInitialPanelHeight(): Int = (panelHeightLazy.value as Number).toInt()

    override val actionPanelView: ChatActionPanelView get() = actionPanelLazy.value as ChatActionPanelView

    override val recordVoiceIndicator: RecordVoiceIndicator get() = voiceIndicatorLazy.value as RecordVoiceIndicator

    override fun getSafeBottomPadding(): Int = (bottomPaddingLazy.value as Number).toInt()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearAllMsgEvent(event: ClearAllMsgEvent) {
        val entity = conversation
        if (entity != null) {
            // Only a clear for this conversation's groupId counts. The head is re-added afterwards
            // so the list still starts with it.
            if (event.groupId == entity.groupId) {
                adapter.clearAll()
                insertChatHead()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupSuccessEvent(event: GroupCreatedEvent) {
        val intent = Intent()
        // MainActivity is launched by class name inside the package from AccountManager. This
        // screen is then removed from FeedbackHelper and closed.
        intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.MainActivity")
        startActivity(intent)
        ClipboardHolder.scope
        FeedbackHelper.getInstance().remove(this)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitationActionSuccessEvent(event: InvitationActionEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinGroupActionSuccessEvent(event: GroupInviteEvent) {
        // Joining some other chat leaves this screen open.
        if (event.targetId == chatId) {
            finish()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        // The old chat's state and input are reset before the new intent is parsed. The header,
        // messages and onChatChanged then run against the new conversation; parseIntent has
        // already loaded messages once.
        resetChatState()
        binding.inputBar.reset()
        super.onNewIntent(intent)
        parseIntent(intent)
        chatId = conversation?.userId ?: ""
        refreshHeader()
        loadMessages()
        onChatChanged()
    }

    override fun insertChatHead() {
        val entity = conversation ?: return
        val dataSource = adapter
        val localChatId = chatId
        val headType = ChatMsgType.PrivateChatHead
        val headAvatar = entity.avatar
        // The head item reuses the fixed id "-999" and timestamp 0 and carries the peer's avatar,
        // name and fans for display.
        val headExt = PrivateChatHeadMsgExt("-999", entity.avatar, entity.name, entity.fans)
        val chatHeadMsg = ChatMsgEntity(
            msgId = "-999",
            type = headType,
            avatar = headAvatar,
            chatId = localChatId,
            timestamp = 0L,
            isSelf = false,
            bgStyle = BgStyle.Single,
            ext = headExt,
        )
        // Inserts only when the list is empty or its first item is not a PrivateChatHead. For
        // example, [A, B] becomes [head, A, B], and a second call leaves it unchanged. Both the
        // adapter and its item list are locked while this runs.
        synchronized(dataSource) {
            synchronized(dataSource.items) {
                if (dataSource.items.isEmpty()) {
                    dataSource.items.add(0, chatHeadMsg)
                    dataSource.notifyItemRangeInserted(0, 1)
                } else if ((dataSource.items[0] as ChatMsgEntity).type != headType) {
                    dataSource.items.add(0, chatHeadMsg)
                    dataSource.notifyItemRangeInserted(0, 1)
                }
            }
        }
    }

    override fun syncPeerInfo(entity: ChatMsgEntity) {
        val localEntity = conversation
        // Updates happen only when the message's avatar or nickname differs from the cached
        // conversation, so repeated messages from an unchanged peer cost nothing.
        if (localEntity != null && (
                localEntity.avatar != entity.avatar ||
                    localEntity.name != entity.senderNickname
                )
        ) {
            // The conversation is changed in place. The header and every matching sender row in
            // the adapter then pick up the new values.
            localEntity.avatar = entity.avatar
            localEntity.name = entity.senderNickname
            refreshHeader()
            adapter.updateSenderInfo(
                entity.senderId,
                localEntity.avatar,
                localEntity.name,
            )
        }
    }

    /**
     * Hands all arguments to ChatManager.loadUserHistory, with null in the second position;
     * nothing is sent here directly.
     */
    override fun sendMessage(
        nowChatId: String,
        callback: ResultKt?,
        entity: ChatMsgEntity?,
        listener: ImageListCallback,
    ) {
        (ChatManagerProvider.get() as ChatManager).loadUserHistory(
            nowChatId,
            null,
            callback,
            entity,
            listener,
        )
    }

    override fun sendImage(nowChatId: String, imgPath: String) {
        (ChatManagerProvider.get() as ChatManager).sendImageToUser(File(imgPath), nowChatId)
    }

    override fun sendPosts(nowChatId: String, posts: List<String>) {
        ClipboardHolder.scope
        // Shares the posts on the IO dispatcher in ClipboardHolder.scope instead of the activity's
        // lifecycleScope.
        ClipboardHolder.scope.launch(
            Dispatchers.IO,
            block = PostSharingCoroutine(nowChatId, posts),
        )
    }

    override fun sendText(nowChatId: String, text: String) {
        (ChatManagerProvider.get() as ChatManager).sendTextToUser(nowChatId, text)
    }

    companion object {
        /** Read by PrivateChatProvider before each view it hands out. */
        @JvmField
        val defaultFlag = 0
    }
}
