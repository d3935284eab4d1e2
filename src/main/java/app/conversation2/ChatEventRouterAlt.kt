/*
 * Maps a fixed routeCode to one ChatMsgAdapter listener and forwards the Callback argument to it,
 * cast to that listener's parameter type. Its table differs from ChatEventRouter2: codes 6 and 17
 * call updateMessage on the adapter itself, 7 and 18 use emptyBinder, 26 uses locationBinder, and
 * unknown codes land on imageBinder.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.SelectAtMember
import functions.Callback

// Forwards the callback argument to the adapter listener picked by routeCode.
class ChatEventRouterAlt(val hub: ChatMsgAdapter, val routeCode: Int) : Callback {
    override fun invoke(p1: Any?): Any {
        when (routeCode) {
            0 -> hub.revokeBinder?.invoke(p1 as ChatMsgEntity)
            // Codes 1, 5, 14, 15 and 24 cast to SelectAtMember, as does the else branch; all other
            // codes expect ChatMsgEntity.
            1 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            2 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            3 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            4 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            5 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            // updateMessage is a direct call rather than a safe call on a nullable binder, so the
            // cast always runs and a null or non-ChatMsgEntity argument throws.
            6 -> hub.updateMessage(p1 as ChatMsgEntity)
            7 -> hub.emptyBinder?.invoke(p1 as ChatMsgEntity)
            8 -> hub.fileBinder?.invoke(p1 as ChatMsgEntity)
            9 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            10 -> hub.callBinder?.invoke(p1 as ChatMsgEntity)
            11 -> hub.voiceBinder?.invoke(p1 as ChatMsgEntity)
            12 -> hub.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            13 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            14 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            15 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            16 -> hub.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            17 -> hub.updateMessage(p1 as ChatMsgEntity)
            18 -> hub.emptyBinder?.invoke(p1 as ChatMsgEntity)
            19 -> hub.fileBinder?.invoke(p1 as ChatMsgEntity)
            20 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            21 -> hub.voiceBinder?.invoke(p1 as ChatMsgEntity)
            22 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            23 -> hub.revokeBinder?.invoke(p1 as ChatMsgEntity)
            24 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            25 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            26 -> hub.locationBinder?.invoke(p1 as ChatMsgEntity)
            27 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            28 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            else -> hub.imageBinder?.invoke(p1 as SelectAtMember)
        }
        // Unit is returned whatever ran; codes outside 0 to 28 need a SelectAtMember argument, or
        // the cast fails whenever imageBinder is set.
        return Unit
    }
}
