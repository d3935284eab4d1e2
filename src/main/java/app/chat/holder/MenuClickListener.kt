/*
 * Routes a tapped popup button of a chat bubble to the matching callback on ChatBubbleHolder,
 * passing along the message the menu was opened for.
 */
package app.chat.holder

import functions.Callback
import app.popup.PopupButton
import com.garrevex.phonelive.bean.ChatMsgEntity

class MenuClickListener(
    val holder: ChatBubbleHolder,
    val message: ChatMsgEntity,
    val index: Int
) : (PopupButton) -> Unit {
    override fun invoke(button: PopupButton) {
        // Mode 0 only reacts to button 5; any other mode dispatches every known button id.
        if (index == 0) {
            if (button.buttonId == 5) {
                (holder.emojiIcons as Callback).invoke(message)
            }
            return
        }
        // Id 6 and any other id without a branch fall through and do nothing; id 5 reaches the
        // same emojiIcons callback as in mode 0.
        when (button.buttonId) {
            1 -> holder.onSecondaryClick.invoke(message)
            2 -> holder.onTertiaryClick.invoke(message)
            3 -> holder.onQuinaryClick.invoke(message)
            4 -> holder.onSenaryClick.invoke(message)
            5 -> (holder.emojiIcons as Callback).invoke(message)
            7 -> holder.onQuaternaryClick.invoke(message)
        }
    }
}
