package app.chat3

import chat.CompletionCallback

/** Result of an action on a conversation (clear, delete, pin, notice). */
interface ConversationActionCallback : CompletionCallback {
    /** The action succeeded; the next step (such as leaving the group) may run. */
    fun leaveGroup()

    fun onAbort()

    /** Success reported through TaskAdapter. */
    override fun toggleAndFinish() {
        leaveGroup()
    }
}
