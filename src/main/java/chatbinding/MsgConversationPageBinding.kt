/*
 * Gives the conversation list page's views to its screen as fields: the list inside its own scroll
 * view, the content layout, the progress, no-network and no-chat layouts, and the chat-now button.
 * The page's root scroll view is passed in and is reached only through getRoot, apart from the
 * separate nestedScrollViewChatList field.
 */
package chatbinding

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.coorchice.library.SuperTextView
import com.obrolix.common.views.SwipeFrozenRecyclerView

/** View binding of the conversation list page, as ViewBindingFactory kind 3 builds it. */
class MsgConversationPageBinding(
    private val rootView: NestedScrollView,
    @JvmField val btnChatNow: SuperTextView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val noChatLayout: LinearLayoutCompat,
    @JvmField val noNetworkLayout: LinearLayoutCompat,
    @JvmField val progressLayout: LinearLayoutCompat,
    @JvmField val conversationRv: SwipeFrozenRecyclerView,
    @JvmField val nestedScrollViewChatList: NestedScrollView
) : ViewBinding {
    /**
     * Typed as NestedScrollView, so Kotlin callers need no cast; a ViewBinding caller gets it as a
     * plain View.
     */
    override fun getRoot(): NestedScrollView = rootView
}
