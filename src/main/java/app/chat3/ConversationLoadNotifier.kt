package app.chat3

/** kind 0: a page of the conversation list came back; 1: the list load finished. */
class ConversationLoadNotifier(private val callback: ConversationListCallback, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) callback.onPageLoaded() else callback.onLoadFinished()
    }
}
