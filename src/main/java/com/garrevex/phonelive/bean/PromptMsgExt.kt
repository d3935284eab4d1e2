/*
 * Base for prompt extensions. Its own promptType and content fields are transient, so subclass
 * overrides carry those values.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
abstract class PromptMsgExt<T>(val type: String = "Prompt",
                               @Transient open val promptType: String,
                               @Transient open val content: T) : MsgExtData
