/*
 * Wraps removed-from-group content as a prompt message, passing "Prompt" and the default type
 * "KickedOutOfTheGroup" to PromptMsgExt.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class KickedOutOfTheGroupPromptMsgExt(
    override val promptType: String = "KickedOutOfTheGroup",
    override val content: KickedOutOfTheGroupPromptMsgContent
) : PromptMsgExt<KickedOutOfTheGroupPromptMsgContent>("Prompt", promptType, content)
