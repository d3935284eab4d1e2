/*
 * Prompt extension for a PersonJoinGroup prompt, which carries the join details under the fixed
 * "Prompt" message type.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class PersonJoinGroupPromptMsgExt(override val promptType: String = "PersonJoinGroup",
                                       override val content: PersonJoinGroupPromptMsgContent) :
    PromptMsgExt<PersonJoinGroupPromptMsgContent>("Prompt", promptType, content)
