/*
 * Wraps one chat message for display: ids, sender and group fields, timestamp, send state, and an
 * extension payload whose concrete class depends on type. Identity is by id alone, so equals and
 * hashCode treat entities with the same id as one message even when other fields differ. The
 * payload is private and is read only through typed accessors, which check type and then cast.
 * msgStyle combines type, isSelf and, for posts, the payload's activeType to pick a view style.
 * sdkMsg holds the underlying SDK message, if any, and msgSequence and isImgExpired read it.
 */
package com.garrevex.phonelive.bean

import android.text.TextUtils
import androidx.annotation.Keep
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 封装消息内容
 * [id]     消息ID
 * [type]   消息类型, 扩展消息内容类型时，需要更新 [ChatMsgEntity.extData] 的设置
 * [showTimeStr] 当前消息发送时间的描述，用于界面展示
 * [isRevoked] 当前消息是否已撤回
 * 发送方信息：
 * [avatar] 发送方头像URL
 * [senderNickname] 发送方昵称
 * [senderId]  发送方ID
 *
 * 群组相关参数（若是群消息）
 * [groupId]   若是群组消息，则群ID不为空串
 * [isGroupOwner] 是否是群主
 * [groupOwnerId]  群主ID，若是群组消息则不为空串
 *
 * 其它：
 * [msgTimestamp] 消息发送时间（单位：ms）
 * [isSelf]    是否属于自己发送的消息
 * [bgStyle]  当前消息在连续消息中的位置，用于判断背景样式
 * [quoteMsg]  引用的消息
 * [extData]  消息的拓展数据（请通过 [textExt] [imgExt] [voiceExt] [groupInviteExt] [locationExt] 获取拓展数据）
 */
@Keep
class ChatMsgEntity(
    var testData: String = "",

    var originMsg: ChatMsgEntity? = null,

    /**
     * 消息ID
     */
    var id: String,

    val type: ChatMsgType,

    var showTimeStr: String = "",

    var isRevoked: Boolean = false,

    var avatar: String = "",

    var senderNickname: String = "",

    var senderId: String = "",

    var groupId: String = "",

    var isGroupOwner: Boolean = false,

    var groupOwnerId: String = "",

    val msgTimestamp: Long,

    val isSelf: Boolean,

    var bgStyle: BgStyle = BgStyle.Single,

    val quoteMsg: ChatMsgEntity? = null,

    private var extData: MsgExtData,

    var sdkMsg: Any? = null,

    var status: ChatMsgStatus = ChatMsgStatus.SUCCEED,

    var sendProgress: Int = 0,

    /** 是否包含风险内容 */
    var hasRiskContent: Boolean = false
) {

    /** An entity converted from an SDK message: sender, time (ms) and payload. */
    constructor(
        id: String,
        type: ChatMsgType,
        avatarUrl: String,
        nickName: String,
        senderUserId: String,
        groupId: String,
        isSelf: Boolean,
        sendTimeMillis: Long,
        msgExt: MsgExtData,
    ) : this(
        id = id, type = type, avatar = avatarUrl, senderNickname = nickName, senderId = senderUserId,
        groupId = groupId, msgTimestamp = sendTimeMillis, isSelf = isSelf, extData = msgExt,
    )

    /**
     * A local message not yet sent anywhere (the post preview of the share sheet): no id, from
     * [uid], taken at [sendTime]; [content] is the text of a text message, empty for the others.
     */
    constructor(
        content: String,
        msgAttr: ChatMsgType,
        uid: String,
        sendTime: Long,
        isReceived: Boolean,
        ext: MsgExtData,
    ) : this(
        testData = content, id = "", type = msgAttr, senderId = uid, msgTimestamp = sendTime,
        isSelf = !isReceived, extData = ext,
    )

    /**
     * 判断是否属于群消息
     */
    fun isGroupMsg(): Boolean {
        // Decided by groupOwnerId alone, and groupId is not consulted, so group messages must have
        // groupOwnerId filled; neither secondary constructor sets it, so both yield false.
        return !TextUtils.isEmpty(groupOwnerId)
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to another ChatMsgEntity with the same id; other fields are ignored. Local
        // messages from the content constructor all have id "", so any two of them compare equal
        // and collide in sets or diffing.
        if (this === other) {
            return true
        }
        if (ChatMsgEntity::class.java != other?.javaClass) {
            return false
        }
        other as ChatMsgEntity
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // Hashes id only, matching equals.
        return id.hashCode()
    }

    // 用于刷新拓展数据，谨慎使用
    fun refreshExtData(newExtData: MsgExtData) {
        // Replaces the payload without checking it against type; if the new class does not match,
        // the typed accessor for this type throws ClassCastException later.
        extData = newExtData
    }

    fun msgSequence(): Long {
        // Returns -1 when sdkMsg is null or not a V2TIMMessage.
        return (sdkMsg as? V2TIMMessage)?.seq ?: -1
    }

    fun isImgExpired(): Boolean {
        // True only for Img messages whose SDK message has localCustomInt equal to -8888; a
        // missing or non-SDK message gives false.
        return type == ChatMsgType.Img && (sdkMsg as? V2TIMMessage)?.localCustomInt == -8888
    }

    /**
     * 取决于 [type] 和 [isSelf]
     */
    @Suppress("KotlinConstantConditions")
    fun msgStyle(): ChatMsgViewStyle {
        // The when is an expression, so it must cover every ChatMsgType; a new type fails to
        // compile until it is mapped here.
        return when (type) {
            ChatMsgType.Revoked -> ChatMsgViewStyle.Revoked
            ChatMsgType.Text -> if (isSelf) ChatMsgViewStyle.TextRight else ChatMsgViewStyle.TextLeft
            ChatMsgType.Img -> if (isSelf) ChatMsgViewStyle.ImgRight else ChatMsgViewStyle.ImgLeft
            ChatMsgType.Voice -> if (isSelf) ChatMsgViewStyle.VoiceRight else ChatMsgViewStyle.VoiceLeft
            ChatMsgType.Location -> if (isSelf) ChatMsgViewStyle.LocationRight else ChatMsgViewStyle.LocationLeft
            ChatMsgType.GroupInvite -> if (isSelf) ChatMsgViewStyle.GroupInviteRight else ChatMsgViewStyle.GroupInviteLeft
            ChatMsgType.TranslatedContent -> if (isSelf) ChatMsgViewStyle.TranslatedContentRight else ChatMsgViewStyle.TranslatedContentLeft
            ChatMsgType.Prompt -> ChatMsgViewStyle.Prompt
            ChatMsgType.Quote -> if (isSelf) ChatMsgViewStyle.QuoteRight else ChatMsgViewStyle.QuoteLeft
            ChatMsgType.PrivateChatHead -> ChatMsgViewStyle.PrivateChatHead
            ChatMsgType.VoiceToText -> if (isSelf) ChatMsgViewStyle.VoiceToTextRight else ChatMsgViewStyle.VoiceToTextLeft
            ChatMsgType.Post -> {
                if (isSelf) {
                    // Reads postExt, so a Post entity must carry a PostMsgExt. activeType values 0
                    // to 3 map to Text, Image, Video and Voice; any other value falls back to the
                    // Feature style, e.g. a self-sent post with activeType 5 gives FeatureRight.
                    return when (postExt().postInfo.activeType) {
                        0 -> ChatMsgViewStyle.PostTextRight
                        1 -> ChatMsgViewStyle.PostImageRight
                        2 -> ChatMsgViewStyle.PostVideoRight
                        3 -> ChatMsgViewStyle.PostVoiceRight
                        else -> ChatMsgViewStyle.FeatureRight
                    }
                } else {
                    return when (postExt().postInfo.activeType) {
                        0 -> ChatMsgViewStyle.PostTextLeft
                        1 -> ChatMsgViewStyle.PostImageLeft
                        2 -> ChatMsgViewStyle.PostVideoLeft
                        3 -> ChatMsgViewStyle.PostVoiceLeft
                        else -> ChatMsgViewStyle.FeatureLeft
                    }
                }
            }
            ChatMsgType.Feature -> {
                if (isSelf) {
                    ChatMsgViewStyle.FeatureRight
                } else {
                    ChatMsgViewStyle.FeatureLeft
                }
            }
        }
    }

    // ---------------------------------<ExtData Get>---------------------------------
    @Suppress("UNCHECKED_CAST")
    fun <T> promptExt(): PromptMsgExt<T> {
        // The type argument is erased and never checked; a wrong T only shows up as a
        // ClassCastException where the caller uses a T value.
        if (type != ChatMsgType.Prompt) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return (extData as PromptMsgExt<T>)
    }

    fun textExt(): TextMsgExt {
        if (type == ChatMsgType.Text || type == ChatMsgType.TranslatedContent || type == ChatMsgType.Quote || type == ChatMsgType.VoiceToText) {
            // Four types share the TextMsgExt payload. Here and in the accessors below, a wrong
            // type throws IllegalArgumentException, while a matching type with a payload of
            // another class throws ClassCastException.
            return extData as TextMsgExt
        } else {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
    }

    fun locationExt(): LocationMsgExt {
        if (type != ChatMsgType.Location) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as LocationMsgExt
    }

    fun groupInviteExt(): GroupInvitationMsgExt {
        if (type != ChatMsgType.GroupInvite) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as GroupInvitationMsgExt
    }

    fun imgExt(): ImgMsgExt {
        if (type != ChatMsgType.Img) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as ImgMsgExt
    }

    fun voiceExt(): VoiceMsgExt {
        if (type != ChatMsgType.Voice) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as VoiceMsgExt
    }

    fun postExt(): PostMsgExt {
        if (type != ChatMsgType.Post) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as PostMsgExt
    }

    fun privateChatHeadExt(): PrivateChatHeadMsgExt {
        if (type != ChatMsgType.PrivateChatHead) {
            throw IllegalArgumentException("当前消息类型不匹配!")
        }
        return extData as PrivateChatHeadMsgExt
    }
}
