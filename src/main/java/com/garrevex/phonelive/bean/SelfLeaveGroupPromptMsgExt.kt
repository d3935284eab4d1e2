package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * Fixed "Prompt" message type; promptType defaults to "SelfLeaveGroup": the member in content left
 * the group.
 */
@Keep
data class SelfLeaveGroupPromptMsgExt(
    override val promptType: String = "SelfLeaveGroup",
    override val content: BaseUserInfo
) : PromptMsgExt<BaseUserInfo>("Prompt", promptType, content)
