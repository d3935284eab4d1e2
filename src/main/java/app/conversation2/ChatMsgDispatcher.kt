/*
 * Routes a callback payload to one of the binder callbacks held by a ChatMsgAdapter, picked by the
 * fixed kind given at construction. Each instance is itself a (Any?) -> Any? function, so it can
 * be passed wherever such a callback is expected. Depending on the kind, the payload is cast to
 * ChatMsgEntity or SelectAtMember, and the result is always Unit.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.SelectAtMember

/**
 * The kind is fixed for the life of the instance, but the adapter's binders are read on each call,
 * so binders set on it later are still used.
 */
class ChatMsgDispatcher(val kind: Int, val adapter:ChatMsgAdapter) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
         // Several kinds share a binder: for example 0, 4, 6, 13 and 19 all go to linkBinder, and
         // any kind outside 0–25 falls back to textBinder. A binder left null makes the call do
         // nothing.
         when(kind){
            0->{
                (p1 as ChatMsgEntity).let { this.adapter.linkBinder?.invoke(it) }
            }
            1->{
                (p1 as ChatMsgEntity).let { this.adapter.locationBinder?.invoke(it) }
            }
            2->{
                (p1 as ChatMsgEntity).let { this.adapter.textBinder?.invoke(it) }
            }
            // Kinds 3, 9, 10, 17 and 23 expect a SelectAtMember payload; a ChatMsgEntity here
            // throws ClassCastException, as does a SelectAtMember for the other kinds.
            3->{
                (p1 as SelectAtMember).let { this.adapter.imageBinder?.invoke(it) }
            }
            4->{
                (p1 as ChatMsgEntity).let { this.adapter.linkBinder?.invoke(it) }
            }
            5->{
                (p1 as ChatMsgEntity).let { this.adapter.revokeBinder?.invoke(it) }
            }
            6->{
                (p1 as ChatMsgEntity).let { this.adapter.linkBinder?.invoke(it) }
            }
            7->{
                (p1 as ChatMsgEntity).let { this.adapter.stickerBinder?.invoke(it) }
            }
            8->{
                (p1 as ChatMsgEntity).let { this.adapter.textBinder?.invoke(it) }
            }
            9->{
                (p1 as SelectAtMember).let { this.adapter.imageBinder?.invoke(it) }
            }
            10->{
                (p1 as SelectAtMember).let { this.adapter.imageBinder?.invoke(it) }
            }
            11->{
                (p1 as ChatMsgEntity).let { this.adapter.redPacketBinder?.invoke(it) }
            }
            12->{
                (p1 as ChatMsgEntity).let { this.adapter.revokeBinder?.invoke(it) }
            }
            13->{
                (p1 as ChatMsgEntity).let { this.adapter.linkBinder?.invoke(it) }
            }
            14->{
                (p1 as ChatMsgEntity).let { this.adapter.stickerBinder?.invoke(it) }
            }
            15->{
                (p1 as ChatMsgEntity).let { this.adapter.stickerBinder?.invoke(it) }
            }
            16->{
                (p1 as ChatMsgEntity).let { this.adapter.textBinder?.invoke(it) }
            }
            17->{
                (p1 as SelectAtMember).let { this.adapter.imageBinder?.invoke(it) }
            }
            18->{
                (p1 as ChatMsgEntity).let { this.adapter.revokeBinder?.invoke(it) }
            }
            19->{
                (p1 as ChatMsgEntity).let { this.adapter.linkBinder?.invoke(it) }
            }
            20->{
                (p1 as ChatMsgEntity).let { this.adapter.stickerBinder?.invoke(it) }
            }
            21->{
                (p1 as ChatMsgEntity).let { this.adapter.voiceBinder?.invoke(it) }
            }
            22->{
                (p1 as ChatMsgEntity).let { this.adapter.textBinder?.invoke(it) }
            }
            23->{
                (p1 as SelectAtMember).let { this.adapter.imageBinder?.invoke(it) }
            }
            24->{
                (p1 as ChatMsgEntity).let { this.adapter.redPacketBinder?.invoke(it) }
            }
            25->{
                (p1 as ChatMsgEntity).let { this.adapter.revokeBinder?.invoke(it) }
            }
            else->{
                (p1 as ChatMsgEntity).let { this.adapter.textBinder?.invoke(it) }
            }
        }
        // The binder's own return value is dropped.
        return Unit
    }

}
