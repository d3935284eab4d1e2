package im

/** Chat events the IM layer reports to a screen. */
interface ChatEventListener {
    /** The user [userId] was looked up; [isOpenChatActivity] when the chat screen should open. */
    fun onUserChecked(userId: String, isOpenChatActivity: Boolean)
}
