package databinding

import androidx.viewbinding.ViewBinding
import app.conversation2.ConversationAdapter
import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * View binding of layout/fragment_conversation_list, whose root is the conversation page itself.
 */
class ConversationPageHolder(
    private val rootView: MsgConversationPageView,
    @JvmField val pageView: MsgConversationPageView,
) : ViewBinding {

    /** The page's list adapter. */
    val adapter: ConversationAdapter get() = pageView.adapter

    override fun getRoot(): MsgConversationPageView = rootView
}
