/*
 * Long-press handler for a VoiceMsgViewHolder's voice bubble and its converted text. Each path
 * freezes swiping, shows a ButtonPopup at the pressed view with true as its third argument, stores
 * it in recyclerView.popupUtils and returns true. The bubble path uses ActionHandler kind 19 and
 * ChatRefreshAction3 kind 1. The text path uses DispatchFunction kind 3, defaultMenuItems and
 * ChatRefreshAction3 kind 0.
 */
package app.chat.holder

import android.app.Activity
import android.view.View
import app.binding.VoiceMessageBinding
import app.dispatch4.ActionHandler
import app.popup.ButtonPopup
import app.ui.listeners.DispatchFunction
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VoiceMsgExt

// kind 0: long click on the voice bubble, kind 1: long click on the converted text
class VoiceMsgLongClickListener private constructor(private val kind: Int, private val holder: VoiceMsgViewHolder, private val entity: ChatMsgEntity, private val ext: VoiceMsgExt) : View.OnLongClickListener {
    /**
     * Parameter order alone picks the kind: entity before ext gives the text menu, and ext before
     * entity gives the bubble menu.
     */
    constructor(holder: VoiceMsgViewHolder, entity: ChatMsgEntity, ext: VoiceMsgExt) : this(1, holder, entity, ext)
    constructor(holder: VoiceMsgViewHolder, ext: VoiceMsgExt, entity: ChatMsgEntity) : this(0, holder, entity, ext)
    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> {
                holder.recyclerView.swipeFrozen = true
                val context = (holder.binding as VoiceMessageBinding).rootView.context as Activity
                // Text-converted messages get textMenuItems and the others get voiceMenuItems;
                // both lists are built with the same single button.
                val items = if (ext.isToText) {
                    holder.textMenuItems
                } else {
                    holder.voiceMenuItems
                }
                val handler = ActionHandler(19, holder, entity)
                val popup = ButtonPopup(context, items, true, handler)
                popup.show(v!!, ChatRefreshAction3(holder, 1))
                holder.recyclerView.popupUtils = popup
                return true
            }
            else -> {
                holder.recyclerView.swipeFrozen = true
                val context = (holder.binding as VoiceMessageBinding).rootView.context as Activity
                val handler = DispatchFunction(holder, entity, ext, 3)
                val items = holder.defaultMenuItems
                val popup = ButtonPopup(context, items, true, handler)
                popup.show(v!!, ChatRefreshAction3(holder, 0))
                holder.recyclerView.popupUtils = popup
                return true
            }
        }
    }
}
