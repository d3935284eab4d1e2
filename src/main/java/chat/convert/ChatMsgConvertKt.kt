/*
 * Converts IM SDK messages, conversations and group members into the app's chat entities, and
 * builds the short preview text shown for a message. toChatMsgEntity is the hub: it picks a
 * converter by element type (and, for custom elements, by the payload's JSON "type" field),
 * attaches the SDK message and a send status, and falls back to a ChatActionFunction result when a
 * converter returns nothing or throws. toChatMsgEntities runs it over a list from last to first,
 * drops revoked entries and links each kept entity to the kept one before it. toConversationEntity
 * uses both toChatMsgEntity and getMsgSummary on a conversation's last message. SDK timestamps are
 * multiplied by 1000 to fill the millisecond fields.
 */
package chat.convert

import app.account.AccountManager
import android.text.TextUtils
import app.chat.ChatActionFunction
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.BaseUserInfo
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.CustomMsgExt
import com.garrevex.phonelive.bean.GroupInvitationMsgExt
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.ImgMsgExt
import com.garrevex.phonelive.bean.KickedOutGroupMemberPromptMsgExt as KickOutGroupMemberPromptMsgExt
import com.garrevex.phonelive.bean.KickedOutGroupMemberPromptMsgContent
import com.garrevex.phonelive.bean.KickedOutOfTheGroupPromptMsgExt
import com.garrevex.phonelive.bean.ModifiedGroupNamePromptMsgContent
import com.garrevex.phonelive.bean.ModifiedGroupNamePromptMsgExt
import com.garrevex.phonelive.bean.ModifiedGroupNotificationPromptMsgContent
import com.garrevex.phonelive.bean.ModifiedGroupNotificationPromptMsgExt
import com.garrevex.phonelive.bean.PersonJoinGroupPromptMsgContent
import com.garrevex.phonelive.bean.PersonJoinGroupPromptMsgExt
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.bean.PromptMsgExt
import com.garrevex.phonelive.bean.RevokedMsgExt
import com.garrevex.phonelive.bean.SelfLeaveGroupPromptMsgExt
import com.garrevex.phonelive.bean.StringPromptMsgExt
import com.garrevex.phonelive.bean.TextMsgExt
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.tool.GroupRepository
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import app.media.LocalizedStrings.getFormattedString
import app.media.LocalizedStrings.getString
import serialization.getGson
import timeline.compareWithPrevious
import util.getAvatarUrl
import util.getAvatarUrl2
import util.parseJson

/**
 * User IDs whose one-to-one conversations toConversationEntities leaves out of its result;
 * matching is exact string equality against the conversation's userID.
 */
val ignoredUserIds = listOf("dsp_fans", "dsp_like", "dsp_at", "dsp_comment")

/**
 * Converts one SDK message into a ChatMsgEntity. The revoked check runs before the element type is
 * looked at, so a revoked text or image message still becomes a Revoked entity. The typed branches
 * set sdkMsg and status on their result; the ChatActionFunction fallbacks instead receive this
 * message and sendStatus as constructor arguments and their result is cast and returned.
 * Exceptions from the text, image and voice converters are not caught here, so callers such as
 * toChatMsgEntities must handle them.
 */
fun V2TIMMessage.toChatMsgEntity(): ChatMsgEntity {
    // Only the SDK's sending and send-failed states get their own status; every other status code
    // falls into SUCCEED.
    val sendStatus =
        when (status) {
            V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> ChatMsgStatus.SENDING
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> ChatMsgStatus.FAILED
            else -> ChatMsgStatus.SUCCEED
        }

    // Revoked entities carry the shared RevokedMsgExt.instance rather than any content of the
    // original message, and isRevoked is set so toChatMsgEntities can drop them.
    if (isRevoked()) {
        return ChatMsgEntity(
            id = msgID,
            type = ChatMsgType.Revoked,
            avatarUrl = getAvatarUrl2(faceUrl),
            nickName = nickName ?: "",
            senderUserId = sender,
            groupId = groupID ?: "",
            isSelf = isSelf,
            msgExt = RevokedMsgExt.instance,
            sendTimeMillis = timestamp * 1000,
        ).also {
            it.sdkMsg = this
            it.isRevoked = true
            it.status = sendStatus
        }
    }

    return when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> toTextMsgEntity(sendTime = null)
            .also {
                it.sdkMsg = this
                it.status = sendStatus
            }

        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> toImgMsgEntity(sendTime = null)
            .also {
                it.sdkMsg = this
                it.status = sendStatus
            }

        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> toVoiceMsgEntity(sendTime = null)
            .also {
                it.sdkMsg = this
                it.status = sendStatus
            }

        // Custom elements hold a JSON payload whose "type" field picks the converter. An unknown
        // type, unparsable JSON, or a converter that throws (a Post without postInfo, an
        // invitation without invitationInfo) leaves customMsg null, and the fallback entity is
        // used instead.
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
            var customMsg: ChatMsgEntity? = null
            try {
                // The payload bytes are decoded as UTF-8 text before parsing; a null result from
                // Gson for empty text makes the customMsgExt.type access throw, which the catch
                // below absorbs.
                val customMsgExt =
                    GsonBuilder()
                        .create()
                        .fromJson<CustomMsgExt>(String(customElem.data), object : TypeToken<CustomMsgExt>() {}.type)
                when (customMsgExt.type) {
                    "Prompt" -> {
                        customMsg =
                            toPromptMsgEntity(sendTime = null)
                                .also {
                                    it.sdkMsg = this
                                    it.status = sendStatus
                                }
                    }

                    "Post" -> {
                        customMsg =
                            toPostMsgEntity(sendTime = null)
                                .also {
                                    it.sdkMsg = this
                                    it.status = sendStatus
                                }
                    }

                    "GroupInvitation" -> {
                        customMsg =
                            toGroupInvitationEntity(sendTime = null)
                                .also {
                                    it.sdkMsg = this
                                    it.status = sendStatus
                                }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // unreadable custom payloads fall back to the default entity below
            }
            customMsg
                ?: (ChatActionFunction(this, null, sendStatus, 14).invoke() as ChatMsgEntity)
        }

        // Group tips go through toGroupTipsEntity only when groupChangeInfoList is non-null; a
        // null return there (an unhandled tip type) also ends in the fallback entity.
        V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
            if (groupTipsElem.groupChangeInfoList != null) {
                toGroupTipsEntity(
                    groupTipsElem,
                    msgID,
                    timestamp,
                    isSelf,
                    chatMsgSender = null,
                )?.also {
                    it.sdkMsg = this
                    it.status = sendStatus
                } ?: (ChatActionFunction(this, null, sendStatus, 14).invoke() as ChatMsgEntity)
            } else {
                (ChatActionFunction(this, null, sendStatus, 14).invoke() as ChatMsgEntity)
            }
        }

        else -> (ChatActionFunction(this, null, sendStatus, 14).invoke() as ChatMsgEntity)
    }
}


/**
 * Builds the conversation key from the message: a non-empty userID means a one-to-one chat,
 * otherwise the group ID is used. For example userID "42" gives "c2c_42", and an empty userID with
 * groupID "g7" gives "group_g7".
 */
fun V2TIMMessage.buildConversationId(): String {
    if (!userID.isNullOrEmpty()) {
        // 单聊
        return "c2c_" + userID
    }
    return "group_" + groupID
}

fun V2TIMMessage.isRevoked(): Boolean {
    // status 6: message revoked
    return status == 6
}

fun V2TIMGroupMemberInfo.toBaseUserInfo(): BaseUserInfo =
    BaseUserInfo(
        id = userID,
        avatar = getAvatarUrl(faceUrl),
        username = nickName,
    )

/**
 * Converts each member with toBaseUserInfo, keeping the input order.
 */
fun List<V2TIMGroupMemberInfo>.toBaseUserInfoList(): ArrayList<BaseUserInfo> =
    map { it.toBaseUserInfo() } as ArrayList<BaseUserInfo>

/**
 * Builds a conversation list entry from an SDK conversation. Group entries also get their
 * groupInfo from GroupRepository, and the last message (or, without one, the draft) fills the
 * preview fields through updateFinalMsgInfo or updateDraftInfo.
 */
fun V2TIMConversation.toConversationEntity(): ConversationEntity =
    ConversationEntity(
        id = conversationID,
        isPin = isPinned,
        name = showName,
        avatar = getAvatarUrl2(faceUrl),
        notDisturbStatus = recvOpt == 2,
        isGroup = type == 2,
        userId = userID ?: "",
        groupId = groupID ?: "",
        isJoinedGroup = if (TextUtils.isEmpty(groupID)) false else GroupRepository.isJoinedGroup(groupID),
        mentionedMe =
            groupAtInfoList.run {
                // Flags from every at-info entry are OR-ed together; an empty list leaves both
                // false, so mentionedMe is false.
                var atMe = false
                var atAll = false
                forEach { atInfo ->
                    // 1: @me, 2: @all, 3: @all and @me
                    when (atInfo.atType) {
                        1 -> atMe = true

                        2 -> atAll = true

                        3 -> {
                            atMe = true
                            atAll = true
                        }
                    }
                }
                // Either flag is enough, so the result does not tell an @me mention from an @all
                // mention.
                atMe || atAll
            },
        userRelation = -1,
        unreadCount = unreadCount,
        sortCore = orderKey,
    ).also { cvn ->
        if (cvn.isGroup) {
            // Runs after construction because it needs cvn.groupId, which was already defaulted to
            // "" when groupID is null.
            cvn.groupInfo = GroupRepository.getGroup(cvn.groupId)
        }
        val draft = draftText
        // The draft timestamp is in seconds and is scaled to milliseconds to be comparable with
        // the message time below.
        val draftTime = draftTimestamp * 1000
        // With a last message the full preview is filled and the draft only marks it; without one,
        // only a non-blank draft changes the entity.
        lastMessage?.let { lastMsg ->
            lastMsg.run {
                // Same status mapping as in toChatMsgEntity: only sending and send-failed are kept
                // apart, everything else is SUCCEED.
                val msgStatus =
                    when (status) {
                        V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> ChatMsgStatus.SENDING
                        V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> ChatMsgStatus.FAILED
                        else -> ChatMsgStatus.SUCCEED
                    }
                // lastMsgTime takes the later of the draft and the message. For example a
                // draftTimestamp of 1700 becomes 1,700,000 ms and a message timestamp of 1600
                // becomes 1,600,000 ms, so 1,700,000 is used. finalMsgType runs the full
                // toChatMsgEntity conversion just to read its type, so an exception there
                // propagates out of this method.
                cvn.updateFinalMsgInfo(
                    false,
                    finalMsgStatus = msgStatus,
                    finalMsgId = msgID,
                    finalMsgType = lastMsg.toChatMsgEntity().type,
                    finalMsgSummary = lastMsg.getMsgSummary(false),
                    conversationSenderId = sender,
                    lastMsgTime = maxOf(draftTime, (timestamp * 1000)),
                    finalMsgIsRevoked = lastMsg.isRevoked(),
                    isDraft = !draft.isNullOrBlank(),
                    draftMsg = draft ?: "",
                )
            }
        } ?: run {
            // A blank or null draft leaves the entity as constructed, with no final-message info
            // at all.
            if (!draft.isNullOrBlank()) {
                cvn.updateDraftInfo(draft, draftTime)
            }
        }
    }

/**
 * Keeps the SDK's conversation order. A null userID, as on group conversations, becomes "", which
 * is not in ignoredUserIds, so group conversations are always kept.
 */
fun V2TIMConversationResult.toConversationEntities(): ArrayList<ConversationEntity> {
    val conversationEntities = ArrayList<ConversationEntity>()
    this.conversationList.forEach { conversation ->

        val dspTargetUserId = conversation.userID ?: ""
        if (dspTargetUserId !in ignoredUserIds) {
            val cvnEntity = conversation.toConversationEntity()
            conversationEntities.add(cvnEntity)
        }

    }
    return conversationEntities
}

/**
 * Parses the custom payload into GroupInvitationMsgExt and rejects it with
 * IllegalArgumentException when invitationInfo is missing; toChatMsgEntity catches that and uses
 * its fallback entity.
 */
fun V2TIMMessage.toGroupInvitationEntity(
    sendTime: String? = null,
): ChatMsgEntity {
    val groupInvitationMsgExt =
        getGson()
            .fromJson<GroupInvitationMsgExt>(
                String(customElem.data),
                object : TypeToken<GroupInvitationMsgExt>() {}.type,
            )
    if (groupInvitationMsgExt.invitationInfo == null) {
        throw IllegalArgumentException("Convert PostMsg Error")
    }
    return ChatMsgEntity(
        id = msgID,
        type = ChatMsgType.GroupInvite,
        avatarUrl = getAvatarUrl2(faceUrl),
        nickName = nickName ?: "",
        senderUserId = sendTime ?: sender ?: "",
        groupId = groupID ?: "",
        isSelf = isSelf,
        msgExt = groupInvitationMsgExt,
        sendTimeMillis = timestamp * 1000,
    )
}

/**
 * Maps each member to a GroupMemberInfoEntity with its name card and avatar; the last two
 * constructor arguments are the same constants for every member.
 */
fun List<V2TIMGroupMemberInfo>.toGroupMemberInfoEntities(): ArrayList<GroupMemberInfoEntity> =
    map { member ->
        GroupMemberInfoEntity(
            member.userID,
            member.nickName,
            member.nameCard,
            getAvatarUrl2(member.faceUrl),
            false,
            -1L,
        )
    } as ArrayList<GroupMemberInfoEntity>

/**
 * Image details come from two places: the JSON kept in localCustomData is copied in first, then
 * the SDK's image list fills only the URL slots that are still empty, so locally stored values win
 * over SDK ones.
 */
fun V2TIMMessage.toImgMsgEntity(sendTime: String? = null): ChatMsgEntity {
    val imgMsgExt = ImgMsgExt()
    // Null or empty local data is skipped; malformed JSON makes Gson throw, which propagates to
    // the caller.
    this.localCustomData
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            GsonBuilder()
                .create()
                .fromJson<ImgMsgExt>(this.localCustomData, object : TypeToken<ImgMsgExt>() {}.type)
        }?.let { localCustomImgMsgExt ->
            imgMsgExt.run {
                localImgPath = localCustomImgMsgExt.localImgPath
                localImgWidth = localCustomImgMsgExt.localImgWidth
                localImgHeight = localCustomImgMsgExt.localImgHeight
                originImgUrl = localCustomImgMsgExt.originImgUrl
                originImgWidth = localCustomImgMsgExt.originImgWidth
                originImgHeight = localCustomImgMsgExt.originImgHeight
                largeImgUrl = localCustomImgMsgExt.largeImgUrl
                largeImgWidth = localCustomImgMsgExt.largeImgWidth
                largeImgHeight = localCustomImgMsgExt.largeImgHeight
                thumbImgUrl = localCustomImgMsgExt.thumbImgUrl
                thumbImgWidth = localCustomImgMsgExt.thumbImgWidth
                thumbImgHeight = localCustomImgMsgExt.thumbImgHeight
            }
        }
    // Each of the three slots is filled at most once, so for repeated types the first SDK entry
    // wins. For example, if local data already set originImgUrl, a type-0 image is skipped while a
    // type-1 image still fills the thumbnail slot.
    imageElem?.imageList?.forEach { image ->
        when (image.type) {
            // original image
            0 -> {
                // return@forEach skips only this image and moves on to the next one in the list.
                if (imgMsgExt.originImgUrl.isNotEmpty()) return@forEach
                imgMsgExt.run {
                    originImgUrl = image.url ?: ""
                    originImgWidth = image.width
                    originImgHeight = image.height
                }
            }

            // large image
            2 -> {
                if (imgMsgExt.largeImgUrl.isNotEmpty()) return@forEach
                imgMsgExt.run {
                    largeImgUrl = image.url ?: ""
                    largeImgWidth = image.width
                    largeImgHeight = image.height
                }
            }

            // thumbnail
            1 -> {
                if (imgMsgExt.thumbImgUrl.isNotEmpty()) return@forEach
                imgMsgExt.run {
                    thumbImgUrl = image.url ?: ""
                    thumbImgWidth = image.width
                    thumbImgHeight = image.height
                }
            }
        }
    }
    return ChatMsgEntity(
        id = msgID,
        type = ChatMsgType.Img,
        avatarUrl = getAvatarUrl2(faceUrl),
        nickName = nickName ?: "",
        senderUserId = sendTime ?: sender,
        groupId = groupID ?: "",
        isSelf = isSelf,
        sendTimeMillis = timestamp * 1000,
        msgExt = imgMsgExt,
    )
}

/**
 * Converts a message list, walking it from last to first, so the output is reversed: input [m1,
 * m2, m3] gives [m3, m2, m1] when nothing is dropped. Revoked messages, messages not matching
 * msgFilter, and messages whose conversion throws are left out, and each kept entity is compared
 * with the kept entity added just before it, not with its neighbour in the input.
 */
fun List<V2TIMMessage>.toChatMsgEntities(msgFilter: ChatMsgType? = null): ArrayList<ChatMsgEntity> {
    val chatMsgList = ArrayList<ChatMsgEntity>()
    var previousEntity: ChatMsgEntity? = null
    // iterate the list in reverse order
    listIterator(size).run {
        while (hasPrevious()) {
            previous()
                .run {
                    try {
                        val entity = toChatMsgEntity()
                        // Revoked entities are dropped here entirely, even though toChatMsgEntity
                        // builds them.
                        if (!entity.isRevoked) {
                            if (msgFilter == null || entity.type == msgFilter) {
                                // The first kept entity has no predecessor and is added without
                                // comparison.
                                if (previousEntity != null) {
                                    entity.compareWithPrevious(previousEntity!!, false)
                                }
                                chatMsgList.add(entity)
                                // Updated only for kept entities, so filtered-out messages never
                                // become the comparison base.
                                previousEntity = entity
                            }
                        }
                    } catch (e: Exception) {
                        // messages that fail to convert are skipped
                    }
                }
        }
    }
    return chatMsgList
}

/**
 * Parses the custom payload into PostMsgExt; a payload without postInfo throws
 * IllegalArgumentException, which toChatMsgEntity catches to use its fallback entity.
 */
fun V2TIMMessage.toPostMsgEntity(
    sendTime: String? = null,
): ChatMsgEntity =
    getGson()
        .fromJson<PostMsgExt>(String(customElem.data), object : TypeToken<PostMsgExt>() {}.type)
        .takeIf {
            it.postInfo != null
        }?.let {
            ChatMsgEntity(
                id = msgID,
                type = ChatMsgType.Post,
                avatarUrl = getAvatarUrl2(faceUrl),
                nickName = nickName ?: "",
                senderUserId = sendTime ?: sender ?: "",
                groupId = groupID ?: "",
                isSelf = isSelf,
                msgExt = it,
                sendTimeMillis = timestamp * 1000,
            )
        } ?: throw IllegalArgumentException("Convert PostMsg Error")

/**
 * Builds prompt entities from a group tips element; message fields are passed in because there is
 * no V2TIMMessage here. Handles member-joined tips (type 2) and group-info changes (type 7) and
 * returns null for every other type. msgTime is in seconds and is scaled to milliseconds;
 * chatMsgSender, when given, replaces the operator's userID as senderUserId.
 */
fun toGroupTipsEntity(
    groupTipsElem: V2TIMGroupTipsElem,
    msgId: String,
    msgTime: Long,
    iSeSelf: Boolean,
    chatMsgSender: String? = null,
): ChatMsgEntity? {
    // The operator member supplies the avatar, nickname and sender ID for every entity built
    // below.
    val opMember = groupTipsElem.opMember
    return when (groupTipsElem.type) {
        // 有新成员加入
        2 -> {
            ChatMsgEntity(
                id = msgId,
                type = ChatMsgType.Prompt,
                avatarUrl = getAvatarUrl2(opMember.faceUrl),
                nickName = opMember.nickName ?: "",
                senderUserId = chatMsgSender ?: opMember.userID ?: "",
                groupId = groupTipsElem.groupID ?: "",
                isSelf = iSeSelf,
                sendTimeMillis = msgTime * 1000,
                msgExt =
                    PersonJoinGroupPromptMsgExt(
                        content =
                            PersonJoinGroupPromptMsgContent(
                                inviter = opMember.toBaseUserInfo(),
                                joinUsers = groupTipsElem.memberList.toBaseUserInfoList(),
                            ),
                    ),
            )
        }

        // 群资料变更，这里主要是包括 群公告变更 和其他变更
        7 -> {
            // Only the first change entry is read; first() throws NoSuchElementException on an
            // empty list. Change types other than the two handled below give null.
            when (groupTipsElem.groupChangeInfoList.first().type) {
                // 群公告变更
                3 -> {
                    ChatMsgEntity(
                        id = msgId,
                        type = ChatMsgType.Prompt,
                        avatarUrl = getAvatarUrl2(opMember.faceUrl),
                        nickName = opMember.nickName ?: "",
                        senderUserId = chatMsgSender ?: opMember.userID ?: "",
                        groupId = groupTipsElem.groupID ?: "",
                        isSelf = iSeSelf,
                        sendTimeMillis = msgTime * 1000,
                        msgExt =
                            ModifiedGroupNotificationPromptMsgExt(
                                content =
                                    ModifiedGroupNotificationPromptMsgContent(
                                        opUser = opMember.toBaseUserInfo(),
                                        newNotification =
                                            groupTipsElem.groupChangeInfoList.first().value,
                                    ),
                            ),
                    )
                }

                // 群名称变更
                1 -> {
                    ChatMsgEntity(
                        id = msgId,
                        type = ChatMsgType.Prompt,
                        avatarUrl = getAvatarUrl2(opMember.faceUrl),
                        nickName = opMember.nickName ?: "",
                        senderUserId = chatMsgSender ?: opMember.userID ?: "",
                        groupId = groupTipsElem.groupID ?: "",
                        isSelf = iSeSelf,
                        sendTimeMillis = msgTime * 1000,
                        msgExt =
                            ModifiedGroupNamePromptMsgExt(
                                content =
                                    ModifiedGroupNamePromptMsgContent(
                                        opUser = opMember.toBaseUserInfo(),
                                        newName =
                                            groupTipsElem.groupChangeInfoList.first().value,
                                    ),
                            ),
                    )
                }

                else -> {
                    null
                }
            }
        }

        else -> null
    }
}

/**
 * Builds a prompt entity whose ext subtype is chosen by the JSON "promptType" field; each branch
 * deserializes the whole payload into the matching class. An unknown promptType, a missing field
 * or malformed JSON all yield a StringPromptMsgExt of type "Unknown" holding the
 * unsupported-message text, so parsing problems do not throw.
 */
fun V2TIMMessage.toPromptMsgEntity(sendTime: String? = null): ChatMsgEntity {
    val json = String(customElem.data)
    val promptMsgExt: PromptMsgExt<*> =
        try {
            // A payload without "promptType" makes get() return null and asString throw, which
            // lands in the catch below.
            when (parseJson(json).asJsonObject.get("promptType").asString) {
                "SettingGroupName", "MutualFollowing", "DismissGroup" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<StringPromptMsgExt>() {}.type)

                "PersonJoinGroup" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<PersonJoinGroupPromptMsgExt>() {}.type)

                "KickOutGroupMember" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<KickOutGroupMemberPromptMsgExt>() {}.type)

                "ModifiedGroupName" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<ModifiedGroupNamePromptMsgExt>() {}.type)

                "KickedOutOfTheGroup" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<KickedOutOfTheGroupPromptMsgExt>() {}.type)

                "SelfLeaveGroup" ->
                    GsonBuilder().create().fromJson<PromptMsgExt<*>>(json, object : TypeToken<SelfLeaveGroupPromptMsgExt>() {}.type)

                else -> StringPromptMsgExt("Unknown", getString(R.string.conversation_preview_message_unsupported))
            }
        } catch (e: Exception) {
            StringPromptMsgExt("Unknown", getString(R.string.conversation_preview_message_unsupported))
        }
    return ChatMsgEntity(
        id = msgID,
        type = ChatMsgType.Prompt,
        avatarUrl = getAvatarUrl2(faceUrl),
        nickName = nickName ?: "",
        senderUserId = sendTime ?: sender ?: "",
        groupId = groupID ?: "",
        isSelf = isSelf,
        sendTimeMillis = timestamp * 1000,
        msgExt = promptMsgExt,
    )
}

/**
 * Builds the one-line preview of a message. The prefix is the current account's nickname when
 * withSenderName is set, the sender's nickName for group messages from others, and empty
 * otherwise; for example a group text "hi" from another member with nickName N gives "N：hi". Any
 * exception falls back to the prefixed unsupported text.
 */
fun V2TIMMessage.getMsgSummary(withSenderName: Boolean): String {
    val sender =
        if (withSenderName) {
            "${AccountManager.getInstance().getUserBean().userNiceName}："
        } else if (!TextUtils.isEmpty(groupID) && !isSelf) {
            "${nickName}："
        } else {
            ""
        }
    // Keeps the prefix, unlike the group-tips fallback below; used for unknown element or custom
    // types and by the outer catch.
    val unsupportedMsg = "$sender${getString(R.string.conversation_preview_message_unsupported)}"
    return try {
        when {
            // Revoked previews have no sender prefix, and the wording depends on whether the
            // current user sent the message.
            isRevoked() -> {
                if (isSelf) {
                    getString(R.string.conversation_preview_message_revoked)
                } else {
                    getString(R.string.conversation_preview_message_reedit)
                }
            }

            status == 4 -> {
                getString(R.string.conversation_preview_message_draft)
            }

            else -> {
                // Text, voice and image previews are the prefix plus the text or a localized
                // label; for voice the duration from soundElem is formatted into the string.
                when (elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> sender + textElem.text
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND ->
                        sender + getFormattedString(R.string.conversation_preview_message_voice, soundElem.duration)
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> sender + getString(R.string.conversation_preview_message_image)
                    // Null custom data is read as empty bytes, which fails to parse and reaches
                    // the outer catch, giving the prefixed unsupported text.
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        val type =
                            parseJson(String(customElem.data ?: ByteArray(0)))
                                .asJsonObject
                                .get("type")
                                .asString
                        when (type) {
                            "Post" -> sender + getString(R.string.conversation_preview_message_post)
                            "GroupInvitation" -> sender + getString(R.string.conversation_preview_message_invitation)
                            "Prompt" -> {
                                // Prompt previews have no sender prefix. An "Unknown" prompt from
                                // toPromptMsgEntity holds the unsupported text as its String
                                // content, so the else branch's cast to String works for it.
                                toPromptMsgEntity()
                                    .run {
                                        when (promptExt<Any?>().promptType) {
                                            "ModifiedGroupName" ->
                                                (promptExt<Any?>().content as ModifiedGroupNamePromptMsgContent).toSummaryStr()

                                            "PersonJoinGroup" ->
                                                (promptExt<Any?>().content as PersonJoinGroupPromptMsgContent).toSummaryStr()

                                            "SettingGroupName" -> getString(R.string.gc_msg_summary_6)

                                            "MutualFollowing" -> getString(R.string.system_message_greetings_gaining)

                                            "KickOutGroupMember" ->
                                                (promptExt<Any?>().content as KickedOutGroupMemberPromptMsgContent).toSummaryStr()

                                            "KickedOutOfTheGroup" -> getString(R.string.system_message_got_kicked)

                                            "SelfLeaveGroup" -> getString(R.string.gc_msg_summary_2)

                                            else -> promptExt<Any?>().content as String
                                        }
                                    }
                            }

                            else -> unsupportedMsg
                        }
                    }

                    // Mirrors the type checks of toGroupTipsEntity, reading the summary from the
                    // entity it builds; a null entity gives the unprefixed unsupported text.
                    V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                        // group tips fall back to the plain text, without the sender prefix
                        val tipsUnsupportedMsg = getString(R.string.conversation_preview_message_unsupported)
                        // This inner catch makes group-tip failures end in the unprefixed text
                        // rather than the outer prefixed fallback.
                        try {
                            when (groupTipsElem.type) {
                                // 有新成员加入
                                2 -> {
                                    toGroupTipsEntity(
                                        groupTipsElem,
                                        msgID,
                                        timestamp,
                                        isSelf,
                                    )
                                        ?.run {
                                            (promptExt<Any?>().content as PersonJoinGroupPromptMsgContent).toSummaryStr()
                                        }
                                        ?: tipsUnsupportedMsg
                                }

                                // 群资料变更，这里主要是包括 群公告变更 和其他变更
                                7 -> {
                                    // An empty change list makes first() throw, which the catch
                                    // below turns into the unsupported text.
                                    when (groupTipsElem.groupChangeInfoList.first().type) {
                                        // 群公告变更
                                        3 -> {
                                            toGroupTipsEntity(
                                                groupTipsElem,
                                                msgID,
                                                timestamp,
                                                isSelf,
                                            )
                                                ?.run {
                                                    (promptExt<Any?>().content as ModifiedGroupNotificationPromptMsgContent).toSummaryStr()
                                                }
                                                ?: tipsUnsupportedMsg
                                        }

                                        // 群名称变更
                                        1 -> {
                                            toGroupTipsEntity(
                                                groupTipsElem,
                                                msgID,
                                                timestamp,
                                                isSelf,
                                            )
                                                ?.run {
                                                    (promptExt<Any?>().content as ModifiedGroupNamePromptMsgContent).toSummaryStr()
                                                }
                                                ?: tipsUnsupportedMsg
                                        }

                                        else -> {
                                            tipsUnsupportedMsg
                                        }
                                    }
                                }

                                else -> tipsUnsupportedMsg
                            }
                        } catch (e: Exception) {
                            tipsUnsupportedMsg
                        }
                    }

                    else -> {
                        unsupportedMsg
                    }
                }
            }
        }
    } catch (e: Exception) {
        unsupportedMsg
    }
}

/**
 * Builds a text entity. A carriage return not part of a CRLF pair becomes a newline, so "a\rb"
 * turns into "a\nb" while "a\r\nb" stays unchanged.
 */
fun V2TIMMessage.toTextMsgEntity(sendTime: String? = null): ChatMsgEntity =
    ChatMsgEntity(
        id = msgID,
        type = ChatMsgType.Text,
        avatarUrl = getAvatarUrl2(faceUrl),
        nickName = nickName ?: "",
        senderUserId = sendTime ?: sender,
        groupId = groupID ?: "",
        isSelf = isSelf,
        sendTimeMillis = timestamp * 1000,
        msgExt =
            textElem.text
                .replace("(?<!\n)\r(?!\n)".toRegex(), "\n")
                .run {
                    TextMsgExt(toSpannableText = this, showTranslation = false, translation = "")
                },
    )

/**
 * Builds a voice entity from the sound element; localCustomData contributes only voiceContent, and
 * localCustomInt equal to 1 marks the message as listened.
 */
fun V2TIMMessage.toVoiceMsgEntity(sendTime: String? = null): ChatMsgEntity {
    // Malformed local JSON makes Gson throw, which propagates to the caller.
    val voiceMsgExt: VoiceMsgExt? =
        if (this.localCustomData != null &&
            this.localCustomData.isNotEmpty()
        ) {
            val voiceMsgJson = this.localCustomData
            GsonBuilder().create().fromJson<VoiceMsgExt>(voiceMsgJson, object : TypeToken<VoiceMsgExt>() {}.type)
        } else {
            null
        }
    // voiceUrl holds whatever onSuccess has written by the time the entity below is built; if the
    // callback has not run yet or reports an error, it stays empty.
    var voiceUrl = ""
    this.soundElem.getUrl(
        object : V2TIMValueCallback<String> {
            override fun onSuccess(url: String?) {
                voiceUrl = url ?: ""
            }

            override fun onError(code: Int, desc: String?) {
                // the url stays empty
            }
        },
    )
    // A missing sound path becomes File(""), and isPlaying always starts false.
    return ChatMsgEntity(
        id = msgID,
        type = ChatMsgType.Voice,
        avatarUrl = getAvatarUrl2(faceUrl),
        nickName = nickName ?: "",
        senderUserId = sendTime ?: sender,
        groupId = groupID ?: "",
        isSelf = isSelf,
        sendTimeMillis = timestamp * 1000,
        msgExt =
            VoiceMsgExt(
                localFile = File(soundElem.path ?: ""),
                voiceUrl = voiceUrl,
                voiceDuration = soundElem.duration,
                hasListened = localCustomInt == 1,
                isPlaying = false,
                voiceContent = voiceMsgExt?.voiceContent ?: "",
            ),
    )
}
