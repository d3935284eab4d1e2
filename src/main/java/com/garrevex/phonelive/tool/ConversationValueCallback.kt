package com.garrevex.phonelive.tool

import chat.convert.toConversationEntity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback

/** Result of fetching one conversation (kind 1): the entity on success, onFailure otherwise. */
class ConversationValueCallback(
    private val kind: Int,
    private val onFailure: () -> Unit,
    private val onSuccess: (Any?) -> Unit
) : V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(t: V2TIMConversation) {
        onSuccess.invoke(t.toConversationEntity())
    }

    override fun onError(code: Int, desc: String?) {
        onFailure.invoke()
    }
}
