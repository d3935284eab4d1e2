/*
 * Wraps member-removal content as a prompt message, passing "Prompt" and the default type
 * "KickOutGroupMember" to PromptMsgExt.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class KickedOutGroupMemberPromptMsgExt(
    override val promptType: String = "KickOutGroupMember",
    override val content: KickedOutGroupMemberPromptMsgContent
) : PromptMsgExt<KickedOutGroupMemberPromptMsgContent>("Prompt", promptType, content)
