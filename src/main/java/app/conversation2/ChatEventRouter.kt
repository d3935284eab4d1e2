/*
 * Forwards a single argument to one of the owner's nullable binder callbacks, chosen by the `kind`
 * code fixed at construction. The argument is cast to `SelectAtMember` for `imageBinder` and to
 * `ChatMsgEntity` for every other binder. Kinds 0x0 to 0x1c map onto the link, sticker, text,
 * image, revoke, red packet, file and system binders, and any other kind goes to `cardBinder`. A
 * binder that is null is skipped.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.SelectAtMember

/**
 * Because `kind` never changes, one instance always reaches the same binder and the same cast.
 * Several kinds share a binder; for example, 0x0, 0x5, 0xd, 0x14, 0x17 and 0x1c all go to
 * `linkBinder`.
 */
class ChatEventRouter(val owner: ChatMsgAdapter, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0x0->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            0x1->
                owner.stickerBinder?.invoke(p1 as ChatMsgEntity)
            0x2->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x3 ->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0x4->
                owner.revokeBinder?.invoke(p1 as ChatMsgEntity)
            0x5->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            0x6->
                owner.revokeBinder?.invoke(p1 as ChatMsgEntity)
            0x7->
                owner.stickerBinder?.invoke(p1 as ChatMsgEntity)
            0x8->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x9->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0xa->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0xb->
                owner.redPacketBinder?.invoke(p1 as ChatMsgEntity)
            0xc->
                owner.revokeBinder?.invoke(p1 as ChatMsgEntity)
            0xd->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            0xe->
                owner.stickerBinder?.invoke(p1 as ChatMsgEntity)
            0xf->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x10->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0x11->
                owner.revokeBinder?.invoke(p1 as ChatMsgEntity)
            0x12->
                owner.fileBinder?.invoke(p1 as ChatMsgEntity)
            0x13->
                owner.systemBinder?.invoke(p1 as ChatMsgEntity)
            0x14->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            0x15->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x16->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0x17 ->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            0x18->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x19 ->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0x1a->
                owner.textBinder?.invoke(p1 as ChatMsgEntity)
            0x1b->
                owner.imageBinder?.invoke(p1 as SelectAtMember)
            0x1c->
                owner.linkBinder?.invoke(p1 as ChatMsgEntity)
            else ->
                owner.cardBinder?.invoke(p1 as ChatMsgEntity)
        }
        // The binder's result is dropped and `Unit` is returned whether or not a binder was set,
        // so a caller cannot tell whether anything ran.
        return Unit
    }

}
