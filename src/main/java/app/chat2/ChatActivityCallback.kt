package app.chat2

/**
 * End of a look-up the chat screen waits on with its loading spinner (kind 12 the message was not
 * found, kind 13 the look-up finished): the spinner goes away.
 */
class ChatActivityCallback(val activity: BaseChatActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
