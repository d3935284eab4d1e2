/*
 * Routes a popup button tap for one received message to the matching router on the holder. For
 * types 0 and 1, only button 4 (copy text) acts. Any other type maps buttons 1 to 5 to share,
 * forward, report, copy text and delete, and other ids do nothing.
 */
package app.chat.holder

import app.popup.PopupButton
import com.garrevex.phonelive.bean.ChatMsgEntity

class ReceivedMenuClickHandler constructor(
    private val receiver: ReceivedMessageViewHolder,
    private val message: ChatMsgEntity,
    private val type: Int
) : (PopupButton) -> Unit {

    override fun invoke(button: PopupButton) {
        when (type) {
            0, 1 -> if (button.buttonId == 4) {
                receiver.onCopyTextClick.invoke(message)
            }
            else -> when (button.buttonId) {
                1 -> receiver.onShareClick.invoke(message)
                2 -> receiver.onForwardClick.invoke(message)
                3 -> receiver.onReportClick.invoke(message)
                4 -> receiver.onCopyTextClick.invoke(message)
                5 -> receiver.onDeleteClick.invoke(message)
            }
        }
    }
}
