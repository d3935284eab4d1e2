/*
 * Routes a tapped popup button of a text bubble to the handler that TextBubbleHolder keeps for it,
 * passing the message the menu was opened for.
 */
package app.chat.holder

import app.popup.PopupButton
import com.garrevex.phonelive.bean.ChatMsgEntity

class TextMenuClickListener(
    val holder: TextBubbleHolder,
    val message: ChatMsgEntity,
    val index: Int
) : (PopupButton) -> Unit {
    override fun invoke(button: PopupButton) {
        // Mode 0 only reacts to button 5; any other mode dispatches every known button id.
        if (index == 0) {
            if (button.buttonId == 5) {
                holder.onTranslateClick.invoke(message)
            }
            return
        }
        // Ids 1 to 7 each reach one handler, so button 5 calls onTranslateClick in both modes; any
        // other id is ignored.
        when (button.buttonId) {
            1 -> holder.onReplyClick.invoke(message)
            2 -> holder.onCopyClick.invoke(message)
            3 -> holder.onForwardClick.invoke(message)
            4 -> holder.onRecallClick.invoke(message)
            5 -> holder.onTranslateClick.invoke(message)
            6 -> holder.onSelectClick.invoke(message)
            7 -> holder.onDeleteClick.invoke(message)
        }
    }
}
