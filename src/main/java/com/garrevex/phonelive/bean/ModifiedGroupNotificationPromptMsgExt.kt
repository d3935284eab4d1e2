/*
 * Prompt extension for a ModifiedGroupNotification prompt, which passes the fixed "Prompt" type,
 * its prompt type and its content up to PromptMsgExt.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class ModifiedGroupNotificationPromptMsgExt(override val promptType: String = "ModifiedGroupNotification",
                                                 override val content: ModifiedGroupNotificationPromptMsgContent) :
    PromptMsgExt<ModifiedGroupNotificationPromptMsgContent>("Prompt", promptType, content)
