/*
 * Wraps group-rename content as a prompt message, passing "Prompt" and the default type
 * "ModifiedGroupName" to PromptMsgExt.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class ModifiedGroupNamePromptMsgExt(
    override val promptType: String = "ModifiedGroupName",
    override val content: ModifiedGroupNamePromptMsgContent
) : PromptMsgExt<ModifiedGroupNamePromptMsgContent>("Prompt", promptType, content)
