/*
 * Wraps the IM SDK's message, conversation and group managers behind one object that the app
 * reaches through the lazily built companion `manager`. Every send method builds a V2TIMMessage
 * and a matching ChatMsgEntity, then hands both to sendChatMessage. That method marks the entity
 * as sending, records it in ConversationStore, notifies the listeners and sends the message with
 * offline-push data. History paging is built in loadHistory, and image downloads in
 * downloadImageMessage. Both report through small callback objects that get this manager back.
 * Companion maps cache group info and online status, listener sets fan out events, and clearState
 * resets the per-user fields between sign-ins.
 */
package app.chat3

import app.account.AccountManager
import app.common.ClipboardHolder
import account.PrefKeyUtils
import callbacks.ReleasableHolder
import app.media.AppSettings
import app.media.AppUtils
import app.media.LocalizedStrings
import chat.convert.getMsgSummary
import chat.convert.toImgMsgEntity
import chat.convert.toPostMsgEntity
import chat.convert.toPromptMsgEntity
import chat.convert.toTextMsgEntity
import chat.convert.toGroupMemberInfoEntities
import app.adapters.ListenerAdapter
import convpage.ConversationPageCallback
import app.ui.listeners.DispatchFunction
import groupnotice.ItemBinding
import app.compat.TaskAdapter
import histload.ItemVoiceBinding
import imcallback.ImResultCallback
import app.chat2.ChatCallbackRouter
import app.loading.LoadDirection
import app.loading.LoadDirection.LoadInitial
import app.loading.LoadDirection.LoadPrevious
import msgdelete.TaskPayloadCallback
import msgsend.ItemImageBinding
import app.post.PostActionHandler
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obrolix.common.bean.PostInfoBean
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupNotificationInfoBean
import com.garrevex.phonelive.bean.ImgMsgExt
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.bean.PromptMsgExt
import com.garrevex.phonelive.bean.StringPromptMsgExt
import com.garrevex.phonelive.bean.SystemUnReadCountEntity
import com.garrevex.phonelive.bean.UnReadCountEntity
import com.garrevex.phonelive.tool.ConversationValueCallback
import com.garrevex.phonelive.tool.GroupRepository
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.content.SharedPreferences
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.launch

/**
 * Most public operations override ChatManager2. The rest (sendChatMessage, downloadImageMessage,
 * status queries) are used by the callback objects and by code that holds this class directly.
 */
class ChatManager : ChatManager2 {
    fun sendChatMessage(
        targetUserId: String? = "", targetGroupId: String? = "", message: V2TIMMessage,
        conversation: ChatMsgEntity, callback: ThumbReadyCallback? = null
    ) {
        // The entity takes the SDK message's own id and object before anyone is notified.
        // Listeners and the result callback can then match the pending entry to the SDK message
        // that is later reported.
        conversation.id = message.msgID
        conversation.sdkMsg = message
        conversation.status = ChatMsgStatus.SENDING

        // The store write runs on a coroutine, so it is not ordered with the listener calls below
        // and may finish after them.
        ClipboardHolder.scope.launch {
            ConversationStore.onMessageSending(targetUserId, conversation, targetGroupId)
        }

        //通知有新消息
        callback?.onMessageUpdate(conversation)

        // The caller's own callback hears first, then every registered message callback.
        // CopyOnWriteArraySet iterates a snapshot, so a callback that unregisters itself here does
        // not break the loop.
        messageCallbacks.forEach {
            it.onMessageUpdate(conversation)
        }

        //推送相关
        val offlinePushInfo = V2TIMOfflinePushInfo()
        // Offline push is turned off only for group sends, and then only when the config's iOS
        // offline-push flag is not 1; one-to-one messages always keep push enabled.
        offlinePushInfo.disablePush(
            AccountManager.getInstance().getConfig().getEnableIOSOfflinePush() != 1 && !targetGroupId.isNullOrEmpty()
        )
        // An empty group id uses the sender's nickname as the push title. Any other id looks up
        // the group name and falls back to the same nickname when the group is not stored or has
        // no name.
        val title = if (targetGroupId?.isEmpty() == true) {
            AccountManager.getInstance().getUserInfo().getUserNiceName()
        } else {
            GroupRepository.getGroup(targetGroupId ?: "")?.groupName
                ?: AccountManager.getInstance().getUserInfo().getUserNiceName()
        }
        offlinePushInfo.setTitle(title)
        // The summary text is built in group form whenever a group id is present.
        offlinePushInfo.setDesc(message.getMsgSummary(!targetGroupId.isNullOrEmpty()))
        // Default sound, plus the same "IM" channel or category value for each vendor-specific
        // Android push field.
        offlinePushInfo.setAndroidSound("default")
        offlinePushInfo.setAndroidOPPOChannelID("IM")
        offlinePushInfo.setAndroidHuaWeiCategory("IM")
        offlinePushInfo.setAndroidVIVOCategory("IM")

        // Priority 0 and false for the online-only flag, so the message is also stored for offline
        // receivers. The result object gets the manager, the entity, both target ids and the
        // message, so it can update the same pending entry.
        V2TIMManager.getMessageManager().sendMessage(
            message, targetUserId, targetGroupId,
            0, false, offlinePushInfo,
            ItemImageBinding(
                this,
                conversation,
                callback,
                targetUserId,
                targetGroupId,
                message,
                11
            )
        )
    }


    /**
     * Resets the per-user state, including the shared companion caches for groups, online status
     * and query times, and a zeroed unread counter. Listener sets, friendIds and pushToken are not
     * touched here.
     */
    fun clearState() {
        selfId = ""
        groupInfoCache.clear()
        pendingRequests.clear()
        lastUnreadCountTime = 0
        unReadCountEntity = UnReadCountEntity(SystemUnReadCountEntity(0, 0, 0), 0L, false)
        isCompanionLoaded = false
        onlineStatus.clear()
        lastQueryTime.clear()
        isMyFansInit = false
    }

    fun syncGroupInfo(
        convo: ConversationEntity,
    ) {
        // When the group is already stored, its not-exist flag and name are refreshed from the
        // conversation's groupInfo (if any). It is then saved and stamped in groupInfoCache with
        // the current time.
        val group = GroupRepository.getGroup(convo.groupId)
        if (group != null) {
            convo.groupInfo?.let {
                group.isNotExist = it.isNotExist
                group.groupName = it.groupName
            }
            GroupRepository.saveGroup(group)
            groupInfoCache[convo.groupId] = Pair(System.currentTimeMillis(), group)
        } else {
            // An unknown group gets a new stored entry only when the conversation's last message
            // equals that localized string; otherwise nothing is saved.
            if (convo.finalMsgContent == LocalizedStrings.getString(2131952015)) {
                val gi =
                    GroupInfoEntity(convo.groupId, convo.name, "", true, false, false, "", 0, 0, 0L, ArrayList())
                convo.groupInfo = gi
                GroupRepository.saveGroup(gi)
            }
        }
    }

    fun downloadImageMessage(
        sdkMsg: V2TIMMessage,
        type: Int,
        getImagePath: (ImgMsgExt) -> Any?, onHit: () -> Unit, onDownloaded: (String, Int, Int) -> Unit,
        onProgress: (Any?) -> Unit, onErrorDeleted: () -> Unit, onFailure: () -> Unit
    ) {
        // A message whose localCustomInt is -8888 goes straight to onErrorDeleted with no
        // download.
        if (sdkMsg.localCustomInt == -8888) {
            onErrorDeleted.invoke()
            return
        }

        // localCustomData carries the ImgMsgExt JSON written by sendImageToGroup and
        // sendImageToUser, so images this user sent can be found on disk.
        val localCustomData = sdkMsg.localCustomData
        val ext = if (localCustomData.isNullOrEmpty()) null else GsonBuilder().create()
            .fromJson<ImgMsgExt>(sdkMsg.localCustomData, object : TypeToken<ImgMsgExt>() {}.type) as ImgMsgExt?

        ext?.let {
            // A cache hit needs a non-empty path that does not start with "http" and an existing
            // file. Then onHit runs and nothing is downloaded.
            val localImgPath = getImagePath.invoke(ext) as String
            if (localImgPath.isNotEmpty() && !localImgPath.startsWith("http") &&
                File(getImagePath.invoke(ext) as String).exists()
            ) {
                onHit.invoke()
                return
            }
        }

        val imageList = sdkMsg.imageElem.imageList
        // The image list is scanned from its end, so the last entry of the requested type wins.
        // When no entry matches, the method returns without calling any callback.
        val iterator = imageList.listIterator(imageList.size)
        var currentImage: V2TIMImageElem.V2TIMImage? = null
        while (iterator.hasPrevious()) {
            val image = iterator.previous()
            if (image.type == type) {
                currentImage = image
                break
            }
        }
        if (currentImage == null) {
            return
        }

        // The timestamp makes each attempt's file name unique. For example, sender "u1", uuid
        // "abc" and time 1000 give cache dir + "u1_abc_1000".
        val originalPath =
            AccountManager.imageCacheDir + sdkMsg.sender + "_" + currentImage.uuid + "_" + System.currentTimeMillis()

        // The callback gets the path and the image's width and height, so onDownloaded can report
        // them with the file.
        currentImage.downloadImage(
            originalPath,
            FileDownloadCallback(
                originalPath,
                sdkMsg,
                onErrorDeleted,
                onDownloaded,
                currentImage.width,
                currentImage.height,
                onFailure,
                onProgress
            )
        )
    }

    /**
     * Updates a stored group's not-exist and kicked flags and refreshes its cache stamp.
     */
    fun updateGroupStatus(
        groupId: String, notExist: Boolean, kicked: Boolean,
        members: List<V2TIMGroupMemberInfo>
    ) {
        val group = GroupRepository.getGroup(groupId)
        if (group != null) {
            group.isNotExist = notExist
            group.isKicked = kicked
            GroupRepository.saveGroup(group)
            groupInfoCache[groupId] = Pair(System.currentTimeMillis(), group)
        } else {
            // An unknown group is stored only when the user was kicked, with the given members
            // converted and their count as the member total. An unknown group with kicked false
            // leaves everything unchanged.
            if (kicked) {
                val newGroup = GroupInfoEntity(
                    groupId, "", "", false, false, true, "", 0,
                    members.size, 0L, members.toGroupMemberInfoEntities()
                )
                GroupRepository.saveGroup(newGroup)
                groupInfoCache[groupId] = Pair(System.currentTimeMillis(), newGroup)
            }
        }
    }

    override fun setDraft(entity: ConversationEntity, draftContent: String) {
        // A whitespace-only draft is sent as an empty string instead of the blank text.
        V2TIMManager.getConversationManager().setConversationDraft(
            entity.id, if (draftContent.isBlank()) "" else draftContent,
            ImLogCallback(3)
        )
    }

    override fun sendImageToGroup(
        file: File,
        receiverGroupId: String
    ) {
        val imageMessage = V2TIMManager.getMessageManager()
            .createImageMessage(file.absolutePath)
        val imageConversation = imageMessage.toImgMsgEntity(selfId)
        val imgExt = imageConversation.imgExt()
        // The file is decoded fully just to read its size and recycled at once. If decodeFile
        // returns null, nothing is sent.
        val decodeFile = BitmapFactory.decodeFile(file.absolutePath) ?: return
        // localImgPath points at the source file, so downloadImageMessage later takes its
        // cache-hit path for this message.
        imgExt.localImgPath = file.absolutePath
        imgExt.localImgWidth = decodeFile.width
        imgExt.localImgHeight = decodeFile.height
        decodeFile.recycle()
        // The size and path must be written into localCustomData before sending, because
        // sendChatMessage hands this message to the SDK and its listeners.
        imageMessage.localCustomData = AppUtils.toJson2(imgExt)
        sendChatMessage(
            targetGroupId = receiverGroupId,
            message = imageMessage,
            conversation = imageConversation
        )
    }

    /**
     * Same steps as sendImageToGroup, but addressed to a user; a file that cannot be decoded is
     * not sent.
     */
    override fun sendImageToUser(
        file: File,
        receiverUserId: String
    ) {
        val imageMessage = V2TIMManager.getMessageManager()
            .createImageMessage(file.absolutePath)
        val imageConversation =
            imageMessage.toImgMsgEntity(selfId)
        val imgExt = imageConversation.imgExt()
        val decodeFile = BitmapFactory.decodeFile(file.absolutePath) ?: return
        imgExt.localImgPath = file.absolutePath
        imgExt.localImgWidth = decodeFile.width
        imgExt.localImgHeight = decodeFile.height
        decodeFile.recycle()
        imageMessage.localCustomData = AppUtils.toJson2(imgExt)
        sendChatMessage(
            targetUserId = receiverUserId,
            message = imageMessage,
            conversation = imageConversation
        )
    }

    override fun sendPostToGroup(
        receiverGroupId: String,
        post: PostInfoBean
    ) {
        // The post is serialized to JSON and carried as the bytes of a custom message.
        val postMsgExt = PostMsgExt(postInfo = post)
        val customMessage =
            V2TIMManager.getMessageManager()
                .createCustomMessage(AppUtils.toJson2(postMsgExt).toByteArray())
        sendChatMessage(
            targetGroupId = receiverGroupId,
            message = customMessage,
            conversation = customMessage.toPostMsgEntity(selfId)
        )
    }

    override fun sendPostToUser(
        receiverUserId: String,
        post: PostInfoBean
    ) {
        // Same payload as sendPostToGroup, sent one-to-one.
        val postMsgExt = PostMsgExt(postInfo = post)
        val customMessage =
            V2TIMManager.getMessageManager()
                .createCustomMessage(AppUtils.toJson2(postMsgExt).toByteArray())
        sendChatMessage(
            targetUserId = receiverUserId,
            message = customMessage,
            conversation = customMessage.toPostMsgEntity(selfId)
        )
    }

    override fun sendPromptToUser(
        receiverUserId: String,
        msgExt: StringPromptMsgExt
    ) {
        // The prompt extension's JSON becomes the custom message body, and the entity is built as
        // a prompt entry.
        val promptMsg =
            V2TIMManager.getMessageManager()
                .createCustomMessage(AppUtils.toJson2(msgExt).toByteArray())
        sendChatMessage(
            targetUserId = receiverUserId,
            message = promptMsg,
            conversation = promptMsg.toPromptMsgEntity(selfId)
        )
    }

    override fun sendTextToGroup(
        receiverGroupId: String,
        text: String,
        atMemberIds: List<String>,
        callback: ThumbReadyCallback?
    ) {
        // With mentions, the plain text message is replaced by an @-signed copy. With an empty
        // list, the plain message is sent and no one is mentioned.
        var textMessage = V2TIMManager.getMessageManager()
            .createTextMessage(text)
        if (atMemberIds.isNotEmpty()) {
            textMessage =
                V2TIMManager.getMessageManager()
                    .createAtSignedGroupMessage(textMessage, atMemberIds)
        }
        sendChatMessage(
            targetGroupId = receiverGroupId,
            message = textMessage,
            conversation = textMessage.toTextMsgEntity(
                selfId
            ),
            callback = callback
        )
    }

    override fun sendTextToUser(
        receiverUserId: String,
        text: String
    ) {
        val textMessage = V2TIMManager.getMessageManager()
            .createTextMessage(text)
        sendChatMessage(
            targetUserId = receiverUserId,
            message = textMessage,
            conversation = textMessage.toTextMsgEntity(selfId)
        )
    }

    /**
     * Asks the repository for the group. DispatchFunction gets the id, the notExist value and this
     * manager to handle the answer.
     */
    fun fetchGroupDetails(
        groupId: String,
        name: String,
        notExist: String
    ) {
        GroupRepository.fetchGroup(
            groupId,
            name,
            notExist,
            DispatchFunction(groupId, notExist, this)
        )
    }

    override fun sendGroupPrompt(targetGroupId: String, ext: PromptMsgExt<*>) {
        // The prompt is not sent to anyone. It is only inserted into the group's local storage
        // with selfId as sender, so only this device shows it.
        val customMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(AppUtils.toJson2(ext).toByteArray())
        V2TIMManager.getMessageManager()
            .insertGroupMessageToLocalStorage(
                customMessage, targetGroupId, selfId, ImResultCallback(10, targetGroupId, this)
            )
    }

    override fun downloadOriginalImage(
        msg: ChatMsgEntity,
        callback: ImageDownloadCallback
    ) {
        // Non-image messages return at once, and the callback hears nothing, not even onLoading.
        if (msg.type != ChatMsgType.Img) {
            return
        }
        val sdkMsg = msg.sdkMsg as V2TIMMessage
        // onLoading comes before the download starts, so the UI shows a loading state even when
        // the file turns out to be cached.
        callback.onLoading(msg)//先标记为加载中
        // Requests the original-size image. The callback objects built below fill the path, hit,
        // download, progress, deleted and failure slots of downloadImageMessage in that order.
        downloadImageMessage(sdkMsg,
            V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, ChatCallbackRouter(13),
            ImageStateNotifier(callback, msg, 2),
            ViewModelHolder(msg, sdkMsg, callback, 1),
            ImageProgressNotifier(callback, msg, 1),
            FeedRepository(callback, 1),
            ImageStateNotifier(callback, msg, 3))
    }

    override fun downloadThumbnail(
        conversation: ChatMsgEntity,
        callback: ImageDownloadCallback
    ) {
        // Same guard as downloadOriginalImage: anything but an image is ignored.
        if (conversation.type != ChatMsgType.Img) {
            return
        }
        val sdkMsg = conversation.sdkMsg as V2TIMMessage
        callback.onLoading(conversation)//先标记为加载中
        // Same wiring as downloadOriginalImage, but for the thumbnail image type.
        downloadImageMessage(sdkMsg,
            V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, ChatCallbackRouter(12),
            ImageStateNotifier(callback, conversation, 0),
            ViewModelHolder(conversation, sdkMsg, callback, 0),
            ImageProgressNotifier(callback, conversation, 0),
            FeedRepository(callback, 0),
            ImageStateNotifier(callback, conversation, 1))
    }

    override fun clearUnreadCount(conversation: ConversationEntity, callback: ConversationActionCallback) {
        // Zero is passed for both the timestamp and the sequence, and the result object gets the
        // conversation, this manager and the caller's callback.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            conversation.id, 0, 0,
            ReleasableHolder(conversation, this, callback, 10)
        )
    }

    override fun clearHistory(conversation: ConversationEntity, callback: ConversationActionCallback) {
        // Group conversations clear by group id and one-to-one ones by user id, so the matching id
        // field must be set for each kind.
        if (conversation.isGroup) {
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(
                conversation.groupId,
                TaskAdapter(13, callback)
            )
        } else {
            V2TIMManager.getMessageManager()
                .clearC2CHistoryMessage(conversation.userId, TaskAdapter(12, callback))
        }
    }

    override fun deleteMessage(
        msg: ChatMsgEntity,
        deleteRemote: Boolean,
        onSuccess: () -> Unit
    ) {
        // Assumes sdkMsg holds a V2TIMMessage. Only the local copy is deleted here, and the
        // deleteRemote flag goes to the result object together with onSuccess.
        val sdkMsg = msg.sdkMsg as V2TIMMessage
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(
            sdkMsg, TaskPayloadCallback(deleteRemote, msg, sdkMsg, onSuccess)
        )
    }

    override fun findMessage(
        targetMsgId: String,
        onSuccess: (Any?) -> Unit,
        onFailure: () -> Unit,
        onComplete: () -> Unit
    ) {
        // Looks up a single message id; the three lambdas are handed to the result object.
        V2TIMManager.getMessageManager()
            .findMessages(listOf(targetMsgId), ReleasableHolder(onFailure, onSuccess, onComplete, 12))
    }

    override fun getConversation2(conversationId: String, onFailure: () -> Unit, onSuccess: (Any?) -> Unit) {
        V2TIMManager.getConversationManager().getConversation(
            conversationId, ConversationValueCallback(1, onFailure, onSuccess)
        )
    }

    /**
     * Sets how a group's messages arrive (2: received without a notice, 0: normal); once the IM
     * server has taken it the do-not-disturb flag is kept and [onDone] runs.
     */
    fun setGroupReceiveOption(groupId: String, opt: Int, onDone: () -> Unit) {
        // The same opt value goes to the result object so it can store the matching flag for the
        // group.
        V2TIMManager.getGroupManager().setGroupReceiveMessageOpt(groupId, opt, ReceiveOptCallback(groupId, opt, onDone, 1))
    }

    /** As [setGroupReceiveOption], for a one-to-one chat; [getStoredFlag] reads the flag back. */
    fun setUserReceiveOption(userId: String, opt: Int, onDone: () -> Unit) {
        // The one-to-one call takes a list, so the single user id is wrapped in one.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(userId), opt, ReceiveOptCallback(userId, opt, onDone, 0))
    }

    /**
     * Reads the stored do-not-disturb flag for the id. An id whose flag was never written reads as
     * false.
     */
    fun getStoredFlag(userId: String): Boolean {
        return (AppSettings.getInstance().prefs as SharedPreferences)
            .getBoolean(PrefKeyUtils.flagKey(userId), false)
    }

    override fun deleteConversation(
        conversation: ConversationEntity,
        callback: ConversationActionCallback
    ) {
        val convTypeId = conversation.id
        // Deletes just this conversation and passes false for the SDK's clear-messages argument.
        // The result object gets the id, this manager and the callback.
        V2TIMManager.getConversationManager().deleteConversationList(
            listOf(convTypeId), false,
            ConversationFetchCallback(convTypeId, this, callback)
        )
    }

    fun queryUserStatus(
        userIds: List<String>,
        listener: CreatorCenterPresenter
    ) {
        val currentTime = System.currentTimeMillis()
        // An id is queried when it has no cached status or was last queried more than 120000 ms
        // ago; a missing time counts as 0. Last query 1000 at now 100000 gives 99000, so the
        // cached value is used. At now 122000 the gap is 121000, so the id is queried again.
        val queryList = userIds.filter {
            !onlineStatus.containsKey(it) ||
                    (currentTime - (lastQueryTime[it] ?: 0L)) > 2 * 60 * 1000
        }
        // When every id is fresh, the listener hears each cached status at once (false if absent)
        // and no request is made.
        if (queryList.isEmpty()) {
            userIds.forEach {
                val status = onlineStatus[it] ?: false
                listener.onUserStatus(it, status)
            }
            return
        }
        // Only the stale ids go to the server, and the result object gets that same list with the
        // listener.
        V2TIMManager.getInstance().getUserStatus(
            queryList,
            ImResultCallback(12, listener, queryList)
        )
    }

    override fun markVoiceAsRead(msg: ChatMsgEntity, callback: () -> Unit) {
        // Non-voice messages return without calling the callback.
        if (msg.type != ChatMsgType.Voice) {
            return
        }
        (msg.sdkMsg as V2TIMMessage).setLocalCustomInt(1)
        callback.invoke()
    }

    /** Same as above, for Java callers whose callback returns a value. */
    fun markVoiceAsRead(msg: ChatMsgEntity, callback: functions.VoidCallback) = markVoiceAsRead(msg) { callback.invoke() }

    override fun setGroupNotification(
        group: ConversationEntity,
        content: String,
        callback: ConversationActionCallback
    ) {
        // Only the group id and notification are set, so the other group fields are left out of
        // this update.
        val groupInfo = V2TIMGroupInfo()
        groupInfo.setGroupID(group.groupId)
        var bean = content
        // Non-blank text is wrapped with the user's uid and the current time and stored as JSON.
        // Blank text is stored as given. The result object still gets the raw content.
        if (!content.isBlank()) {
            val messageReceiptBean = GroupNotificationInfoBean(
                AccountManager.getInstance().getUid(),
                content,
                System.currentTimeMillis()
            )
            bean = AppUtils.toJson2(messageReceiptBean)
        }

        groupInfo.setNotification(bean)
        V2TIMManager.getGroupManager().setGroupInfo(
            groupInfo,
            ItemBinding(group, this, callback, content, 29)
        )
    }

    override fun pinConversation2(
        conversationID: String,
        pinned: Boolean,
        callback: ConversationActionCallback,
        onFailure: () -> Unit
    ) {
        // The conversation id and the pinned value go to the result object, which uses the
        // callback or onFailure.
        V2TIMManager.getConversationManager().pinConversation(
            conversationID, pinned,
            ImResultCallback(conversationID, pinned, callback, onFailure)
        )
    }

    fun loadConversations(callback: ConversationListCallback) {
        val observer = PostActionHandler(4, callback)
        val onComplete = ConversationLoadNotifier(callback, 0)
        val onFinish = ConversationLoadNotifier(callback, 1)
        // Only one-to-one conversations are listed, starting at sequence 0 with a page size of 30.
        // The page callback is told the same 30.
        val listFilter = V2TIMConversationListFilter()
        listFilter.setConversationType(V2TIMConversation.V2TIM_C2C)
        V2TIMManager.getConversationManager().getConversationListByFilter(
            listFilter, 0L, 30,
            ConversationPageCallback(observer, this, false, 30, onComplete, onFinish, 2)
        )
    }

    override fun loadGroupHistory(
        targetGroupId: String,
        filterMsgType: ChatMsgType?,
        loadDirection: LoadDirection,
        anchorMsg: ChatMsgEntity?,
        onCompleted: HistoryLoadCallback
    ) {
        // An empty user id makes loadHistory address the group.
        loadHistory(
            targetUserId = "",
            targetGroupId,
            filterMsgType,
            loadDirection,
            anchorMsg,
            onCompleted
        )
    }

    override fun loadHistory(
        targetUserId: String,
        targetGroupId: String,
        filterMsgType: ChatMsgType?,
        loadDirection: LoadDirection,
        anchorMsg: ChatMsgEntity?,
        onCompleted: HistoryLoadCallback
    ) {
        // 创建消息获取选项，设置获取消息数量
        val getOption = V2TIMMessageListGetOption().apply {
            // Each page holds at most 20 messages.
            count = 20 // 消息获取数量限制

            // 根据加载方向和消息类型设置获取类型
            getType = if (loadDirection == LoadPrevious || loadDirection == LoadInitial) {
                if (filterMsgType == null) {
                    // 获取历史消息且无类型过滤：V2TIM_GET_CLOUD_OLDER_MSG
                    V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                } else {
                    // 获取历史消息且有类型过滤：V2TIM_GET_LOCAL_OLDER_MSG
                    V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
                }
            } else {
                if (filterMsgType == null)
                // 获取新消息且无类型过滤：V2TIM_GET_CLOUD_NEWER_MSG
                    V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                else
                // 获取新消息且有类型过滤：V2TIM_GET_LOCAL_NEWER_MSG
                    V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG
            }

            // 设置参考消息，用于确定获取范围
            lastMsg = if (anchorMsg?.sdkMsg != null) anchorMsg.sdkMsg as V2TIMMessage else null

            // 设置消息类型过滤列表
            if (filterMsgType != null) {
                val filterTypeList = ArrayList<Int>()
                // Location, Post, GroupInvite and Prompt all map to the custom element type, so
                // such a filter matches every custom message. The filter type also goes to the
                // result object. Any other type throws before a request is made.
                when (filterMsgType) {
                    ChatMsgType.Text -> filterTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT)
                    ChatMsgType.Img -> filterTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE)
                    ChatMsgType.Voice -> filterTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND)
                    ChatMsgType.Location, ChatMsgType.Post, ChatMsgType.GroupInvite,
                    ChatMsgType.Prompt ->
                        filterTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)

                    else -> throw IllegalArgumentException("Not support filterMsgType => $filterMsgType")
                }
                messageTypeList = filterTypeList
            }

            // 设置群组ID或用户ID
            if (targetGroupId.isNotEmpty())
                groupID = targetGroupId
            else
                userID = targetUserId
        }

        // The result object gets the filter, the direction and both ids, so it can tell which chat
        // and which end of the list the page belongs to.
        V2TIMManager.getMessageManager().getHistoryMessageList(
            getOption, ItemVoiceBinding(
                onCompleted,
                filterMsgType,
                loadDirection,
                this,
                targetUserId,
                targetGroupId
            )
        )
    }

    override fun refreshConversations() {
        // Fetches the conversations whose ids are listed in c2cDispatchTypes, and the shared
        // conversationCallback handles the result.
        V2TIMManager.getConversationManager().getConversationList(
            c2cDispatchTypes, conversationCallback
        )
    }

    /**
     * Loads the page of the chat with [chatId] before [anchor] (the first page when null),
     * keeping messages of [type], and hands it to [callback] oldest first; a failed load hands an
     * empty page. [mode] is the order the caller sorts the page into.
     */
    fun fetchMessages(chatId: String, type: ChatMsgType?, mode: PostFilterMode, anchor: ChatMsgEntity?, callback: ImageListCallback) {
        // With no anchor this is the initial load, and with one it pages backward from it.
        loadUserHistory(chatId, type, if (anchor == null) LoadInitial else LoadPrevious, anchor, PageCallback(callback))
    }

    /** As [fetchMessages], for the page after [anchor]. */
    fun fetchMoreMessages(chatId: String, type: ChatMsgType?, mode: PostFilterMode, anchor: ChatMsgEntity?, callback: ImageListCallback) {
        // Always pages forward from the anchor.
        loadUserHistory(chatId, type, LoadDirection.LoadNext, anchor, PageCallback(callback))
    }

    /** Hands a history page to an [ImageListCallback]. */
    private class PageCallback(val callback: ImageListCallback) : HistoryLoadCallback {
        override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
            // Only the list is passed on; direction and hasMore stay here.
            callback.onPostsLoaded(messages)
        }

        override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) {
            callback.onPostsLoaded(emptyList<ChatMsgEntity>())
        }
    }

    override fun loadUserHistory(
        targetUserId: String,
        filterMsgType: ChatMsgType?,
        loadDirection: LoadDirection,
        anchorMsg: ChatMsgEntity?,
        onCompleted: HistoryLoadCallback
    ) {
        // An empty group id makes loadHistory address the user.
        loadHistory(
            targetUserId,
            targetGroupId = "",
            filterMsgType,
            loadDirection,
            anchorMsg,
            onCompleted
        )
    }

    override fun loadGroupMembers(
        group: ConversationEntity,
        nextCursor: Long,
        callback: RetryAction?
    ) {
        // A group known not to exist is reported first and a left group second; neither makes a
        // request. A null groupInfo goes straight to the member query.
        if (group.groupInfo?.isNotExist == true) {
            callback?.onGroupNotExist()
            return
        }
        if (group.groupInfo?.isLeftGroup == true) {
            callback?.onLeftGroup()
            return
        }
        // Requests every member role, starting at nextCursor; the result object gets this manager,
        // the group and the callback.
        V2TIMManager.getGroupManager().getGroupMemberList(
            group.groupId,
            V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,
            nextCursor,
            ReleasableHolder(
                this,
                group,
                callback,
                15
            )
        )
    }

    override fun postStatusUpdates(
        companionIds: List<ConversationEntity>,
        lazyVal: Boolean,
        forceRefresh: Boolean,
        callback: ConversationCallback?
    ) {
        // The refresh runs on the background queue thread, so it runs off the caller's thread and
        // in the order it was posted.
        queueHandler.post(
            ConversationRefresher(companionIds, lazyVal, this, callback, forceRefresh)
        )
    }

    override fun registerOfflinePush(token: String) {
        // Nothing happens unless the user is logged in, and then the token is not kept either.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return
        }
        // The token is saved before the config is sent, so it is kept even if the SDK call fails.
        pushToken = token
        val offlinePushConfig = V2TIMOfflinePushConfig(AccountManager.pushBusinessId, token)
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(offlinePushConfig, ImLogCallback(2))
    }

    companion object {
        /**
         * Runs once when the companion is first touched, before manager builds the instance.
         */
        init {
            AccountManager.init()
        }

        /**
         * One shared instance, built on first access under a lock.
         */
        val manager: ChatManager2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatManager() }

        /**
         * These three maps live in the companion, so they are shared by every ChatManager, and
         * clearState empties them.
         */
        val lastQueryTime = mutableMapOf<String, Long>() // 存储每个userId的最后查询时间
        val onlineStatus = mutableMapOf<String, Boolean>() // 缓存在线状态

        // 缓存群组信息：群ID -> 信息
        val groupInfoCache = mutableMapOf<String, Pair<Long, GroupInfoEntity>>()

        // 配置：会话分发类型
        private val c2cDispatchTypes = listOf(
            "c2c_dsp_fans",
            "c2c_dsp_like",
            "c2c_dsp_comment",
            "c2c_dsp_system"
        )
    }

    internal var syncing = false

    /**
     * clearState replaces this with all-zero counts and false.
     */
    var unReadCountEntity = UnReadCountEntity(SystemUnReadCountEntity(0, 0, 0), 0L, false) // 未读消息计数

    /**
     * Set back to 0 by clearState.
     */
    var lastUnreadCountTime = 0L

    val messageListener = BlacklistCallback(this)

    val conversationListener = ConversationListener(this)
    /**
     * A copy-on-write set, so events can be sent to listeners while others register or leave.
     */
    val chatListeners = CopyOnWriteArraySet<ConversationCallback>()
    /** The conversation list's name for [chatListeners]: it hears the same changes. */
    val conversationListeners: MutableSet<ConversationCallback> get() = chatListeners

    var pushToken = ""

    // 当前登录用户ID
    internal var selfId = ""

    /**
     * clearState sets this back to false.
     */
    internal var isCompanionLoaded = false

    // 用于异步处理消息的线程和Handler
    private val msgLoadThread = HandlerThread("TxImQueueThread").apply { start() }
    val queueHandler = Handler(msgLoadThread.looper)
    /**
     * Handler for posting work back to the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val groupListener = GroupListener(this)
    internal var isMyFansInit = false
    val sendCallbacks = CopyOnWriteArraySet<SendChatContext>()
    val receiveCallbacks = CopyOnWriteArraySet<SendChatContext>()
    val deleteCallbacks = CopyOnWriteArraySet<SendChatContext>()
    /**
     * A plain HashMap that clearState empties between users.
     */
    val pendingRequests = HashMap<String, Any>()

    /** Ids of the users known to be friends of the signed-in user. */
    val friendIds = HashSet<String>()

    fun isFriend(userId: String): Boolean = friendIds.contains(userId)
    var draftText = ""

    // Set by the Application once the IM SDK is initialised and these listeners are added.
    var initialized = false
    /**
     * The same object as messageListener under another name.
     */
    val advancedMsgListener: BlacklistCallback
        get() = messageListener
    /**
     * Shared result handler for refreshConversations.
     */
    val conversationCallback = ListenerAdapter(13, this)

    /**
     * Copy-on-write sets, like chatListeners, for group, unread, message-update and history-clear
     * events.
     */
    override val groupListeners: MutableSet<GroupEventListener> = CopyOnWriteArraySet<GroupEventListener>()
    override val unreadListeners: MutableSet<Any> = CopyOnWriteArraySet<Any>()
    /**
     * Every sendChatMessage call notifies each callback in this set with the pending entity.
     */
    val messageCallbacks = CopyOnWriteArraySet<ThumbReadyCallback>()
    val historyCallbacks = CopyOnWriteArraySet<ConversationHistoryClearCallback>()
}
