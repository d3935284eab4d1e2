/*
 * Long-press handler for the self voice bubble and its converted text. Both paths freeze swiping
 * on the recycler view, show a ButtonPopup anchored at the pressed view, store it in
 * recyclerView.popupUtils and consume the event. They differ in the menu list, the dispatcher
 * (ActionHandler kind 21 or DispatchFunction kind 4) and the action passed to show
 * (ChatHeaderRefreshAction kind 0 or 1).
 */
package app.chat.holder

import app.chat.holder.ChatBubbleHolder as SelfVoiceMsgViewHolder
import android.app.Activity
import android.view.View
import databinding.VoiceSendBinding as SelfVoiceMessageBinding
import app.dispatch4.ActionHandler
import app.popup.ButtonPopup
import app.ui.listeners.DispatchFunction
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VoiceMsgExt

// kind 0: long click on the voice bubble, kind 1: long click on the converted text
class SelfVoiceMsgLongClickListener private constructor(private val kind: Int, private val holder: SelfVoiceMsgViewHolder, private val entity: ChatMsgEntity, private val ext: VoiceMsgExt) : View.OnLongClickListener {

    /**
     * The public constructors differ only in parameter order. Entity before ext gives kind 1, and
     * ext before entity gives kind 0.
     */
    constructor(holder: SelfVoiceMsgViewHolder, entity: ChatMsgEntity, ext: VoiceMsgExt) : this(1, holder, entity, ext)
    constructor(holder: SelfVoiceMsgViewHolder, ext: VoiceMsgExt, entity: ChatMsgEntity) : this(0, holder, entity, ext)

    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> {
                holder.recyclerView.swipeFrozen = true
                val context = (holder.binding as SelfVoiceMessageBinding).rootView.context as Activity
                // Messages already converted to text get voiceMenuItems, and the others get
                // menuItems.
                val items = if (ext.isToText) {
                    holder.voiceMenuItems
                } else {
                    holder.menuItems
                }
                val handler = ActionHandler(21, holder, entity)
                val popup = ButtonPopup(context, items, false, handler)
                popup.show(v!!, ChatHeaderRefreshAction(holder, 0))
                holder.recyclerView.popupUtils = popup
                return true
            }
            else -> {
                holder.recyclerView.swipeFrozen = true
                val context = (holder.binding as SelfVoiceMessageBinding).rootView.context as Activity
                val handler = DispatchFunction(holder, entity, ext, 4)
                val popItems = holder.pushMenuItems
                val popup = ButtonPopup(context, popItems, false, handler)
                popup.show(v!!, ChatHeaderRefreshAction(holder, 1))
                holder.recyclerView.popupUtils = popup
                return true
            }
        }
    }
}
