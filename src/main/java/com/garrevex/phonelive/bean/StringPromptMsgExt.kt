/*
 * Prompt extension whose content is a plain string and whose prompt type the caller supplies.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class StringPromptMsgExt(override val promptType: String, override val content: String) :
    PromptMsgExt<String>("Prompt", promptType, content) {

    companion object
}
