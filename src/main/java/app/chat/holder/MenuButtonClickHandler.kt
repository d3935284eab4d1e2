/*
 * Turns a tapped popup button into a post-holder action. Kind 0 reacts only to button id 2,
 * passing the entity to onTitleClick. Any other kind also maps id 1 to onAvatarClick. All other
 * ids do nothing, and the result is always Unit.
 */
package app.chat.holder

import app.popup.PopupButton
import com.garrevex.phonelive.bean.ChatMsgEntity

class MenuButtonClickHandler(private val holder: PostMessageHolder, private val entity: ChatMsgEntity, private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(menuItem: Any?): Any {
        val popButton = menuItem as PopupButton
        return when (kind) {
            0 -> {
                if (popButton.buttonId == 2) {
                    (holder.onTitleClick as (Any?) -> Any?).invoke(entity)
                }
                Unit
            }
            else -> {
                val entity = entity
                val holder = holder
                if (popButton.buttonId != 1) {
                    if (popButton.buttonId == 2) {
                        (holder.onTitleClick as (Any?) -> Any?).invoke(entity)
                    }
                } else {
                    (holder.onAvatarClick as (Any?) -> Any?).invoke(entity)
                }
                Unit
            }
        }
    }
}
