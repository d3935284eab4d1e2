package app.chat3

import com.garrevex.phonelive.bean.ConversationEntity

/** Receives the one-to-one conversation list page by page. */
interface ConversationListCallback {
    fun onConversations(conversations: List<ConversationEntity>)

    /** A page came back and more pages follow. */
    fun onPageLoaded()

    /** The last page came back (or the load failed). */
    fun onLoadFinished()
}
