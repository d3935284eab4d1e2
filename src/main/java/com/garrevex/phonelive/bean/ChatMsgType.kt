package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * 消息类型
 * 扩展消息内容类型，需要在使用到当前类型消息的地方，调用 ChatMsg 相关方法更新 [ChatMsgEntity.extData] 的设置，不然会导致数据转换异常
 */
@Keep
enum class ChatMsgType {
    /**
     * 已撤回
     */
    Revoked,

    /**
     * 文本
     */
    Text,

    /**
     * 图片
     */
    Img,

    /**
     * 音频
     */
    Voice,

    /**
     * 位置
     */
    Location,

    /**
     * 群组邀请信息
     */
    GroupInvite,

    /**
     * 翻译内容
     */
    TranslatedContent,

    /**
     * 文本消息提示
     */
    Prompt,

    /**
     * 有引用的消息
     */
    Quote,

    /**
     * Header entry for a private chat; it has no left or right variant.
     */
    PrivateChatHead,

    /**
     * 语音转文字
     */
    VoiceToText,

    /**
     * 帖子
     */
    Post,

    /**
     * 特殊消息
     */
    Feature,
}
