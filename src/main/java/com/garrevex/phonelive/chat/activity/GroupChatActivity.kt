/*
 * Runs a group chat screen on top of a shared chat base class. It gets its conversation either as
 * JSON in the launching intent or, for a Base64 push payload, by looking it up through
 * ChatManager, and then loads group details and shows the title, member count and group notice.
 * The screen adds itself to both ChatManager listener lists in initData and removes itself in
 * finish and onDestroy. Those callbacks, the EventBus subscribers and loadGroupData all read and
 * change the shared conversation field. A group whose info reports isNeedBlockUI is shown as
 * unavailable by showGroupUnavailable, which hides the input and the more button, and refreshTitle
 * shows them again.
 */
package com.garrevex.phonelive.chat.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.chat2.BaseChatActivity
import chatevent.ClearAllMsgEvent
import chatevent.InvitationActionSuccessEvent
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.GroupNotificationInfoBean
import com.garrevex.phonelive.bean.StringPromptMsgExt
import com.garrevex.phonelive.tool.GroupRepository
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator
import app.account.AccountManager
import app.common.ClipboardHolder
import common.PrefKeys
import databinding.GroupChatBinding
import im.DnsLog as MessageForwarder
import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationEventListener
import im.GroupEventListener
import im.SendMessageListener
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.MessageContent
import app.task.coroutine.NotificationHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.media.AppSettings
import app.media.AppUtils
import app.media.LocalizedStrings
import app.chat.VoiceFile
import java.io.File
import java.util.Base64
import java.util.UUID

class GroupChatActivity : BaseChatActivity(), GroupEventListener,
    ConversationEventListener {
    /**
     * Inflated on first access; getRootView and the lazy view overrides below all read this one
     * binding, so they share a single view hierarchy.
     */
    val binding: GroupChatBinding by lazy {
        GroupChatBinding.inflate(layoutInflater)
    }
    /**
     * Set from the intent on every handleIntentData call. While true, loadGroupData refreshes even
     * blocked groups, and the two conversation-update callbacks trigger forced reloads.
     */
    var welcomeDataNeeded: Boolean = false

    /**
     * Lambda that forces a full reload, skipping the blocked-group check in loadGroupData.
     */
    val groupReloadAction: () -> Unit = { loadGroupData(true) }

    /**
     * Hands all four arguments unchanged to ChatManager.loadHistory; the listener gets whatever
     * that call reports.
     */
    override fun sendMessage(
        nowChatId: String,
        content: MessageContent?,
        entity: ChatMsgEntity?,
        listener: SendMessageListener,
    ) {
        (ChatManagerProvider.get() as ChatManager).loadHistory(nowChatId, null, content, entity, listener)
    }

    /** Runs once the group conversation has been fetched: loads the group's data. */
    val onConversationLoaded: () -> Unit
        get() = { loadGroupData(false) }

    /**
     * Applies the cached group info first: the owner id goes to the adapter and the notice is
     * shown. It then refreshes when forced, when the group is not blocked (a null groupInfo also
     * counts, since the check is != true) or when welcome data is expected. Example:
     * forceReload=false, blocked, welcomeDataNeeded=false, so no refresh happens and the fallback
     * branch below runs.
     */
    fun loadGroupData(forceReload: Boolean) {
        // From a push payload, the conversation is only set once fetchGroupConversation returns,
        // so calls before that do nothing.
        val conversationEntity = conversation ?: return

        var needLoadData = false
        conversationEntity.groupInfo?.let {
            val ownerId = it.ownerId
            val selfId = AccountManager.getInstance().getUserId()
            adapter.groupOwnerId = ownerId
            // A null notice becomes "", which showNotification treats as no notice and hides the
            // area.
            showNotification(it.notification ?: "", it.ownerId == selfId)
        }

        // A blocked group is only reloaded when forced or when welcome data is expected.
        if (forceReload ||
            conversationEntity.groupInfo?.isNeedBlockUI() != true || welcomeDataNeeded) {

            needLoadData = true
        }

        if (needLoadData) {
            // Forced and welcome loads pass an entity whose block state was reset with
            // resetBlockUI. Other loads pass deepCopy() unchanged. The screen's own conversation
            // is not the entity handed over.
            val conversationEntity1 = if (forceReload) {
                conversationEntity.deepCopy().also {
                    it.groupInfo?.resetBlockUI()
                    it.groupInfo?.resetBlockUI()
                }
            } else {

                if (this.welcomeDataNeeded) {
                    conversationEntity.deepCopy().apply { groupInfo?.resetBlockUI() }
                } else {
                    conversationEntity.deepCopy()
                }
            }

            // The refresh call takes a list, so the single entity is wrapped. Its completion
            // callback refreshes the title after the group info has been written.
            val updatedConversations = listOf(conversationEntity1)
            (ChatManagerProvider.get() as ChatManager).sendVoiceFile(
                updatedConversations,
                false,
                this.welcomeDataNeeded,
                { refreshGroupTitle() },
            )

            // Checked right after the refresh starts, so a group that is still blocked shows as
            // unavailable at once; the refresh callback can later replace groupInfo.
            this.conversation?.groupInfo?.let { groupInfo ->
                if (groupInfo.isNeedBlockUI()) {
                    this.showGroupUnavailable()
                    return
                }
            }
            // Returns on every path of the refresh branch, so the fallback below runs only when no
            // refresh was needed.
            return
        }

        // Reached only when not forced, not expecting welcome data, and the cached group is
        // blocked.
        conversationEntity.groupInfo?.let {
            if (it.isNeedBlockUI() && !this.welcomeDataNeeded) {

                conversationEntity.groupInfo?.let { groupInfo ->
                    if (groupInfo.isNotExist) {
                        showGroupUnavailable()
                    } else {
                        (ChatManagerProvider.get() as ChatManager).loadGroupMembers(
                            conversationEntity.deepCopy().apply {
                                this.groupInfo?.leftGroup = false
                                this.groupInfo?.kicked = false
                            },
                            0L,
                            { refreshTitle() },
                        )
                    }
                } ?: run {
                    showGroupUnavailable()
                }
            }
        }
    }

    /**
     * Uses displayName() for the title when the member list is known to be empty, and the raw name
     * otherwise, with "" when both are null. It hides the input, the more button, the member count
     * and the notice, and refreshTitle reverses this.
     */
    private fun showGroupUnavailable() {
        val groupInfo = conversation?.groupInfo
        binding.titleText.text = (if (groupInfo?.members?.isEmpty() == true) {
            conversation?.displayName()
        } else {
            conversation?.name
        }) ?: ""
        chatActionView.hideInput()
        binding.moreButton.visibility = View.INVISIBLE
        binding.memberCountText.text = ""
        binding.notificationArea.visibility = View.GONE
    }

    /**
     * A null or empty notice hides the area and stops here. Otherwise the notice is parsed as a
     * JSON GroupNotificationInfoBean and its text is shown with line breaks removed, so
     * "Hi\r\nall" shows as "Hiall". Plain non-JSON text makes Gson throw, and the raw string is
     * shown instead.
     */
    private fun showNotification(notification: String?, isOwner: Boolean) {
        val hasNotification = !TextUtils.isEmpty(notification)
        this.binding.notificationArea.visibility = if (hasNotification) View.VISIBLE else View.GONE

        if (!hasNotification) {
            return
        }

        val trimmedNotification = try {
            val notificationBean = GsonBuilder().create().fromJson<GroupNotificationInfoBean>(
                notification,
                object : TypeToken<GroupNotificationInfoBean>() {}.type,
            )
            notificationBean.text.replace("\r\n", "").replace("\n", "")
        } catch (e: Exception) {
            notification
        }

        binding.notificationText.text = trimmedNotification
        binding.notificationFullText.text = trimmedNotification

        // A tap swaps the one-line summary for the full text. Each call resets to the summary (see
        // below).
        binding.notificationArea.setOnClickListener {
            binding.notificationSummary.visibility = View.GONE
            binding.notificationDetail.visibility = View.VISIBLE
        }

        binding.notificationSummary.visibility = View.VISIBLE
        binding.notificationDetail.visibility = View.GONE

        // Only the group owner sees these two buttons.
        binding.firstOwnerButton.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.secondOwnerButton.visibility = if (isOwner) View.VISIBLE else View.GONE

        binding.firstOwnerButton.setOnClickListener { }

        binding.secondOwnerButton.setOnClickListener { }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshTitle() {
        this.binding.titleText.text = conversation?.displayName() ?: ""
        this.chatActionView.showInput()
        this.binding.moreButton.visibility = View.VISIBLE
        this.binding.memberCountText.text = " (${conversation?.groupInfo?.memberCount})"
    }

    /**
     * Handles two intent shapes. A custom_content extra is Base64 UTF-8 JSON from a push; its
     * toUid builds the conversation id, so "42" gives "group_42". That path shows loading and
     * fetches asynchronously. Otherwise, conversationData holds the conversation as JSON and is
     * used right away.
     */
    private fun handleIntentData(intent: Intent?) {
        // Reset on every intent and defaults to false; a push payload then forces it to true.
        this.welcomeDataNeeded = intent?.getBooleanExtra("needWelcomeData", false) ?: false
        val map = intent?.getStringExtra("custom_content")?.let { encodedContent ->
            val decodedBytes = Base64.getDecoder().decode(encodedContent)
            val decodedString = String(decodedBytes, charset = Charsets.UTF_8)
            GsonProvider.get().fromJson<Map<String, Any>>(
                decodedString,
                object : TypeToken<Map<String, Any>>() {}.type,
            )
        }

        if (map != null) {
            this.welcomeDataNeeded = true
            val toUid = map["toUid"]
            showLoading()
            val manager = ChatManagerProvider.get() as ChatManager
            val conversationId = "group_$toUid"
            manager.fetchGroupConversation(conversationId, { refreshGroupTitle() }, { loadGroupData(false) })
        } else {
            // A missing extra becomes "". Gson returns null for empty input, which leaves
            // conversation null and chatId "".
            val conversationJson = intent?.getStringExtra("conversationData") ?: ""

            val conversationEntity: ConversationEntity? =
                GsonProvider.get().fromJson<ConversationEntity>(
                    conversationJson,
                    object : TypeToken<ConversationEntity>() {}.type,
                )

            this.conversation = conversationEntity
            val conversationId = conversationEntity?.groupId ?: ""
            this.chatId = conversationId

            // Clears system notifications for this group, since it is now open.
            NotificationHelper.cancelNotifications(this, conversationId)
        }
    }

    override fun getRootView(): View = binding.root

    override fun initFromIntent() {
        handleIntentData(intent = getIntent())
    }

    override fun getLayoutId(): Int {
        return R.layout.group_chat
    }

    override fun needsTitleBar(): Boolean {
        return true
    }

    override val messageList: InterceptScrollingRecyclerView by lazy {
        binding.messageList
    }

    override val chatActionView: ChatActionView by lazy {
        binding.chatActionView
    }

    override val actionPanelView: ChatActionPanelView by lazy {
        binding.actionPanelView
    }

    override fun getContentView(): View =
        findViewById<View>(android.R.id.content)

    /**
     * Both are fixed at zero for this screen.
     */
    override val titleBarHeight: Int by lazy { 0 }
    override val bottomInset: Int by lazy { 0 }
    override val recordVoiceIndicator: RecordVoiceIndicator by lazy {
        binding.recordVoiceIndicator
    }

    /**
     * The first load and the title refresh do nothing when the conversation is still null, as with
     * a push intent before its fetch completes.
     */
    override fun initData() {
        super.initData()

        (ChatManagerProvider.get() as ChatManager).chatListeners.add(this)
        (ChatManagerProvider.get() as ChatManager).listeners.add(this)

        // Listeners are registered before the first load so updates that arrive during it are not
        // missed. They are removed in finish() and onDestroy().
        loadGroupData(false)
        refreshGroupTitle()

        binding.chatActionView.setOnNeedShowAtDialogListener { app.chat2.GroupChatAction(this, 0)() }

        binding.moreButton.setOnClickListener(app.chat2.GroupChatClickListener(this, 0))
    }

    /**
     * Padding for the bottom inset is applied only while the message list is shown.
     */
    override fun applyBottomInset(bottomInset: Int) {
        if (isRecyclerShown()) {
            binding.contentContainer.setPadding(0, 0, 0, bottomInset)
        }
    }

    override fun onBeforeSend() {
    }

    /**
     * Passes the sender's id, avatar and nickname to the adapter.
     */
    override fun onSenderClick(msg: ChatMsgEntity) {
        adapter.updateSenderInfo(msg.senderId, msg.avatar, msg.senderNickname)
    }

    /**
     * Mentioned users picked in the input view become a list of user ids sent with the text; the
     * completion callback does nothing.
     */
    override fun sendTextMessage(nowChatId: String, text: String) {
        val mentionInfo = binding.chatActionView.mentionInfo
        val atList = mentionInfo.map { it.userId }

        (ChatManagerProvider.get() as ChatManager).sendTextToGroup(
            nowChatId,
            text,
            atList,
            { },
        )
    }

    /**
     * The image path is wrapped in a File and sent to the given chat.
     */
    override fun sendImageMessage(nowChatId: String, imgPath: String) {
        val file = File(imgPath)
        (ChatManagerProvider.get() as ChatManager).sendImageToGroup(file, nowChatId)
    }

    override fun sendVoiceMessage(nowChatId: String, voiceFile: VoiceFile) {
        // Voice messages always go to the current group, not to nowChatId.
        (ChatManagerProvider.get() as ChatManager).sendVoice(chatId, File(voiceFile.path), voiceFile.duration)
    }

    /**
     * Forwards using the screen's conversation and does nothing when none is set.
     */
    override fun forwardMessage(nowChatId: String, originMsg: ChatMsgEntity) {
        this.conversation?.let { conv ->
            MessageForwarder.forward(conv, originMsg, "")
        }
    }

    /**
     * The condition holds when the last message is not a prompt, or is a prompt of a type other
     * than DismissGroup. A prompt is added only when the group is marked as no longer existing. It
     * copies the last message's timestamp so it sorts beside it. Any exception, including one from
     * lastMessage, is swallowed and nothing is added.
     */
    override fun sendDismissPrompt() {
        try {
            val lastType = this.adapter.lastMessage().type
            val promptType = ChatMsgType.Prompt
            // Adds the dismiss prompt once, unless the last message already is one.
            if (lastType != promptType || (this.adapter
                    .lastMessage()
                    .type == promptType &&
                        this.adapter
                            .lastMessage()
                            .promptExt<Any?>()
                            .promptType != "DismissGroup")
            ) {
                val groupInfo =
                    this.conversation?.groupInfo ?: return
                if (groupInfo.isNotExist) {
                    this.showGroupUnavailable()
                    val dismissMessage = ChatMsgEntity(
                        msgId = UUID.randomUUID().toString(),
                        type = promptType,
                        msgTimestamp = this.adapter.lastMessage().msgTimestamp,
                        isRead = true,
                        ext = StringPromptMsgExt(
                            "DismissGroup",
                            LocalizedStrings.getString(R.string.groupdismiss_tips),
                        ),
                    )
                    this.adapter.addMessage(dismissMessage)
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearAllMsgEvent(event: ClearAllMsgEvent) {
        this.conversation?.let { conv ->
            if (event.groupId == conv.groupId) {
                adapter.clearMessages()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupMembersChangeEvent(event: GroupMembersChangeEvent) {
        this.conversation?.let {
            it.groupInfo?.let { groupInfo ->
                groupInfo.refreshMembers(event.members)
                val memberCount = event.memberCount
                groupInfo.memberCount = memberCount
                this.binding.titleText.text = groupInfo.groupName
                this.binding.memberCountText.text = " (" + memberCount + ")"
            }
        }
    }

    /**
     * The first let turns the conversation into a Boolean match, so a null conversation skips
     * everything. Setting isNotExist makes later fallback loads in loadGroupData, and
     * sendDismissPrompt, treat the group as gone.
     */
    override fun onGroupDismissed(groupId: String) {
        this.conversation?.let {
            groupId == it.groupId
        }?.let { isCurrentGroup ->
            if (isCurrentGroup) {
                this.conversation?.let { conv ->
                    conv.groupInfo?.let { groupInfo ->
                        groupInfo.isNotExist = true
                    }
                    this.binding.titleText.text = this.conversation?.displayName()
                    this.showGroupUnavailable()
                    this.reset()
                }
            }
        }
    }

    /**
     * Forces a reload only for this screen's group.
     */
    override fun onGroupUpdated(groupId: String) {
        this.conversation?.let { conv ->
            if (groupId == conv.groupId) {
                this.loadGroupData(true)
            }
        }
    }

    /**
     * Same as onGroupUpdated; the list argument is not read.
     */
    override fun onGroupInfoChanged(groupId: String, list: ArrayList<GroupInfoEntity>?) {
        this.conversation?.let { conv ->
            if (groupId == conv.groupId) {
                this.loadGroupData(true)
            }
        }
    }

    /**
     * Runs on the IO dispatcher in ClipboardHolder.scope and sends the posts one at a time, in
     * order, each as an image message.
     */
    override fun sendPosts(nowChatId: String, posts: List<String>) {
        ClipboardHolder.scope.launch(Dispatchers.IO) {
            for (post in posts) {
                (ChatManagerProvider.get() as ChatManager).sendImageToGroup(File(post), nowChatId)
            }
        }
    }

    override fun onGroupStateChanged(groupId: String, changed: Boolean) { }

    /**
     * Stores the new notice in groupInfo (null becomes "") so markNotificationRead later marks
     * this text as read, then redraws it with the owner check.
     */
    override fun onGroupNotificationChanged(group: ConversationEntity, notification: String?) {
        this.conversation?.let { conv ->
            if (conv.groupId == group.groupId) {
                conv.groupInfo?.notification = notification ?: ""
                this.showNotification(
                    notification,
                    conv.groupInfo?.ownerId == AccountManager.getInstance().getUserId(),
                )
            }
        }
    }

    /**
     * Used only while welcome data is expected. Each entry for this group is merged into the
     * conversation and forces a reload, so duplicate entries reload once each.
     */
    override fun onConversationListUpdated(conversations: List<ConversationEntity>) {
        if (!this.welcomeDataNeeded) {
            return
        }

        conversations.forEach {

            if (it.groupId != this.conversation?.groupId) {
                return@forEach
            }
            this.conversation?.refreshData(it)
            this.loadGroupData(true)
        }
    }

    /**
     * Same handling as onConversationListUpdated for the other listener interface.
     */
    override fun onConversationsUpdated(conversations: ArrayList<ConversationEntity>) {
        if (!this.welcomeDataNeeded) {
            return
        }

        conversations.forEach {

            if (it.groupId != this.conversation?.groupId) {
                return@forEach
            }
            this.conversation?.refreshData(it)
            this.loadGroupData(true)
        }
    }

    /**
     * Runs only when the group is not blocked and has a notice. The notice text is appended to the
     * per-user, per-group read list, which is stored as JSON. For example, user 7 and group g1 use
     * the key "User_7_readGroupNotification_g1". The same text read twice is stored twice.
     */
    override fun markNotificationRead() {
        val conversationEntity = this.conversation ?: return
        val groupInfo = conversationEntity.groupInfo
        if (groupInfo == null || !groupInfo.isNeedBlockUI()) {
            val manager = ChatManagerProvider.get() as ChatManager
            val groupId = conversationEntity.groupId
            val notification = conversationEntity.groupInfo?.notification ?: ""
            if (!TextUtils.isEmpty(notification)) {
                val readNotifications = GroupRepository.getReadNotifications(groupId).toMutableList()
                readNotifications.add(notification)
                val editor = GroupRepository.getPrefs().edit()
                val userId = AccountManager.getInstance().getUserId()
                editor.putString(
                    "User_${userId}_readGroupNotification_${groupId}",
                    AppUtils.toJson2(readNotifications),
                )
                editor.apply()
                // After saving, it asks for fresh group details and tells every chat listener the
                // state changed, including this screen, whose handler is empty.
                manager.fetchGroupDetails(groupId, "", "")
                manager.chatListeners.forEach {
                    it.onGroupStateChanged(groupId, false)
                }
            }
        }
    }

    /**
     * Updates both the conversation name and groupInfo.groupName. The count falls back to 0
     * without group info, so "Team" with 5 members shows "Team" and " (5)".
     */
    override fun onGroupNameChanged(entity: ConversationEntity, name: String) {
        this.conversation?.takeIf { conversationEntity ->
            entity.groupId == conversationEntity.groupId
        }?.let { conv ->
            conv.name = name
            conv.groupInfo?.groupName = name
            this.binding.titleText.text = conv.name
            val sb2 = StringBuilder()
            sb2.append(" (")
            sb2.append(conv.groupInfo?.memberCount ?: 0)
            sb2.append(')')
            this.binding.memberCountText.text = sb2.toString()
        }
    }

    override fun onGroupMembersUpdated(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {
        this.conversation?.let { conv ->
            if (groupId == conv.groupId) {
                // The current user being in the list means they left the group.
                val selfMember = members.find { it.userId == AccountManager.getInstance().getUser().id }
                if (selfMember != null) {
                    this.showGroupUnavailable()
                } else {
                    this.loadGroupData(true)
                }
            }
        }
    }

    /**
     * The adapter lookup captures this conversation object and reads its groupInfo at each lookup,
     * so later member updates to that object are seen. A replaced conversation needs this method
     * called again. A blocked group gets only a new title, and the old count text stays.
     */
    fun refreshGroupTitle() {
        val conv = conversation ?: return

        adapter.groupCallback = { userId -> conv.groupInfo?.members?.firstOrNull { it.userId == userId } }
        val groupInfo = conv.groupInfo
        if (groupInfo?.isNeedBlockUI() == true) {
            this.binding.titleText.text = conv.displayName()
        } else {
            this.binding.titleText.text = conv.displayName()
            this.binding.memberCountText.text = " (${conv.groupInfo?.memberCount ?: 0})"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitationActionSuccessEvent(event: InvitationActionSuccessEvent) {
        // Reloads without forcing, so a blocked group takes the fallback path.
        if (event.groupId == chatId) {
            loadGroupData(false)
        }
    }

    override fun onResume() {
        // refreshDoNotDisturb uses !! on the conversation and would throw if it were null, hence
        // the check.
        if (conversation != null) {
            refreshDoNotDisturb()
        }
        super.onResume()
    }

    /**
     * Reads the per-group flag, which defaults to false, pushes it into the conversation and
     * toggles the icon.
     */
    fun refreshDoNotDisturb() {
        val groupId = conversation!!.groupId
        val appSettings = AppSettings.getInstance()
        val notDisturb = appSettings.prefs.getBoolean(PrefKeys.notDisturbKey(groupId), false)
        conversation!!.setNotDisturbStatus(notDisturb)
        if (notDisturb) {
            binding.notDisturbIcon.visibility = View.VISIBLE
        } else {
            binding.notDisturbIcon.visibility = View.GONE
        }
    }

    /**
     * Clears the old chat state and input before reading the new intent. Push intents load through
     * the fetch callback, so only conversationData intents reload history and group data here. The
     * listener registrations from initData remain in place.
     */
    override fun onNewIntent(intent: Intent) {
        resetChatState()
        this.binding.chatActionView.clearInput()
        super.onNewIntent(intent)
        this.handleIntentData(intent)
        if (intent.getStringExtra("custom_content") == null && conversation != null) {
            loadHistory()
            loadGroupData(false)
            refreshGroupTitle()
        }
    }

    /**
     * Unregisters in both finish and onDestroy, so callbacks stop as soon as the screen finishes.
     */
    override fun onDestroy() {
        (ChatManagerProvider.get() as ChatManager).listeners.remove(this)
        (ChatManagerProvider.get() as ChatManager).chatListeners.remove(this)
        super.onDestroy()
    }

    override fun finish() {
        (ChatManagerProvider.get() as ChatManager).listeners.remove(this)
        (ChatManagerProvider.get() as ChatManager).chatListeners.remove(this)
        super.finish()
    }

    // Names the group info callbacks (app.adapters.TaggedHandler) use.
    fun showBlockedUi() = showGroupUnavailable()

    fun showNotice(notification: String?, isOwner: Boolean) = showNotification(notification, isOwner)

    fun requireBinding(): GroupChatBinding = binding

    /**
     * Looks up the group conversation [conversationId] (opened from a push) and shows it: the
     * screen takes it as its conversation, then [onTitle] and [onLoaded] run.
     */
    fun ChatManager.fetchGroupConversation(conversationId: String, onTitle: () -> Unit, onLoaded: () -> Unit) =
        getConversation2(conversationId, { dismissLoading() }, { found ->
            dismissLoading()
            (found as? ConversationEntity)?.let {
                // Set before loadHistory and before the two callbacks, so they all see the fetched
                // conversation.
                conversation = it
                chatId = it.groupId
                loadHistory()
                NotificationHelper.cancelNotifications(this@GroupChatActivity, it.groupId)
            }
            // Both callbacks run even when the result is not a ConversationEntity; they then
            // return early on a null conversation. The failure callback only dismisses loading.
            onTitle()
            onLoaded()
        })

    /**
     * Refreshes the group infos of [conversations]: this screen's conversation takes its group's
     * (name, owner, notice, member count) and shows the notice, then [onLoaded] runs.
     */
    fun ChatManager.sendVoiceFile(conversations: List<ConversationEntity>, filterRecent: Boolean, forceRefresh: Boolean, onLoaded: () -> Unit) =
        postStatusUpdates(conversations, filterRecent, forceRefresh, object : ConversationEventListener {
            // Matches results against the screen's conversation at callback time and ignores other
            // groups. The matching info replaces groupInfo, sets the adapter owner and redraws the
            // notice. onLoaded runs whether or not a match was found.
            override fun onGroupInfosLoaded(groups: List<Pair<ConversationEntity, GroupInfoEntity>>) {
                val conv = conversation
                groups.firstOrNull { it.first.groupId == conv?.groupId }?.let { (_, info) ->
                    conv?.groupInfo = info
                    adapter.groupOwnerId = info.ownerId
                    showNotification(info.notification, info.ownerId == AccountManager.getInstance().getUserId())
                }
                onLoaded()
            }
        })

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        /** Shows the input and title again after [showBlockedUi] (group info callbacks). */
        @JvmStatic
        fun hideBlockedUi(activity: GroupChatActivity) = activity.refreshTitle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuitGroupEvent(event: QuitGroupEvent) {
        this.conversation?.let { conv ->
            if (event.groupId == conv.groupId) {
                showGroupUnavailable()
                this.binding.titleText.text = conv.name
                return
            }
            return
        }
    }
}
