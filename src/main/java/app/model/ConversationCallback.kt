package app.model

/** Publish state changes of the post being published (see DebugConfig.publishTask). */
object ConversationCallback {
    /** The publish request came back; the app no longer counts a publish as running. */
    @JvmStatic
    fun notifyPublished(success: Boolean) {
        DebugConfig.publishing = false
    }
}
