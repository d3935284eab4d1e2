/*
 * Turns one Callback object into a call on a single listener held by a ChatMsgAdapter, chosen once
 * by the routeCode fixed at construction. invoke looks up routeCode, casts its one argument to the
 * type that listener takes, passes it on and returns Unit. Several codes share a listener; for
 * example, 2, 8, 13, 20 and 24 all reach textBinder.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.SelectAtMember
import functions.Callback

// Forwards the callback argument to the adapter listener picked by routeCode.
class ChatEventRouter2(val hub: ChatMsgAdapter, val routeCode: Int) : Callback {
    /**
     * Each binder is read with a safe call, so when the chosen binder is null its argument is
     * never evaluated: neither the cast nor any listener runs.
     */
    override fun invoke(p1: Any?): Any {
        when (routeCode) {
            0 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            1 -> hub.callBinder?.invoke(p1 as ChatMsgEntity)
            2 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            // Codes 3, 14, 21 and 25 expect a SelectAtMember; a null or other argument throws on
            // the cast when imageBinder is set.
            3 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            4 -> hub.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            5 -> hub.voiceBinder?.invoke(p1 as ChatMsgEntity)
            6 -> hub.revokeBinder?.invoke(p1 as ChatMsgEntity)
            7 -> hub.systemBinder?.invoke(p1 as ChatMsgEntity)
            8 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            9 -> hub.stickerBinder?.invoke(p1 as ChatMsgEntity)
            10 -> hub.fileBinder?.invoke(p1 as ChatMsgEntity)
            11 -> hub.cardBinder?.invoke(p1 as ChatMsgEntity)
            12 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            13 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            14 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            15 -> hub.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            16 -> hub.videoBinder?.invoke(p1 as ChatMsgEntity)
            17 -> hub.notifyBinder?.invoke(p1 as ChatMsgEntity)
            18 -> hub.fileBinder?.invoke(p1 as ChatMsgEntity)
            19 -> hub.revokeBinder?.invoke(p1 as ChatMsgEntity)
            20 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            21 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            22 -> hub.linkBinder?.invoke(p1 as ChatMsgEntity)
            23 -> hub.callBinder?.invoke(p1 as ChatMsgEntity)
            24 -> hub.textBinder?.invoke(p1 as ChatMsgEntity)
            25 -> hub.imageBinder?.invoke(p1 as SelectAtMember)
            26 -> hub.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            27 -> hub.videoBinder?.invoke(p1 as ChatMsgEntity)
            28 -> hub.notifyBinder?.invoke(p1 as ChatMsgEntity)
            else -> hub.fileBinder?.invoke(p1 as ChatMsgEntity)
        }
        // Unit comes back even when nothing ran; any code below 0 or above 28 took the else branch
        // to fileBinder.
        return Unit
    }
}
