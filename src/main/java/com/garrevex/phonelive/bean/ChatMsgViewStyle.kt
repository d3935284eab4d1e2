/*
 * Layout variants returned by ChatMsgEntity.msgStyle. Most message types have a Left form for
 * received messages and a Right form for the user's own. Revoked, Prompt and PrivateChatHead have
 * a single form. Post messages choose among the four Post pairs by activeType and fall back to the
 * Feature pair.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * 消息展示的样式
 */
@Keep
enum class ChatMsgViewStyle {
    /**
     * 已撤回
     */
    Revoked,

    /**
     * 普通文本
     */
    TextLeft,

    TextRight,

    /**
     * 图片
     */
    ImgLeft,

    ImgRight,

    /**
     * 音频
     */
    VoiceLeft,

    VoiceRight,

    /**
     * 位置
     */
    LocationLeft,

    LocationRight,

    /**
     * 群组邀请消息
     */
    GroupInviteLeft,

    GroupInviteRight,

    /**
     * 翻译内容
     */
    TranslatedContentLeft,

    TranslatedContentRight,

    /**
     * 文本消息类型提示，系统消息
     */
    Prompt,

    /**
     * 有引用的消息
     */
    QuoteLeft,

    QuoteRight,

    /**
     * Has no side: msgStyle returns it for PrivateChatHead whatever isSelf is.
     */
    PrivateChatHead,

    /**
     * 语音转文字
     */
    VoiceToTextLeft,

    VoiceToTextRight,

    /**
     * 图文消息
     */
    PostImageLeft,

    PostImageRight,

    /**
     * 视频帖子消息
     */
    PostVideoLeft,

    PostVideoRight,

    /**
     * 语音帖子消息
     */
    PostVoiceLeft,

    PostVoiceRight,

    /**
     * 文字帖子消息
     */
    PostTextLeft,

    PostTextRight,

    /**
     * 特殊消息
     */
    FeatureLeft,

    FeatureRight
}
