package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity

/** Hands a row's conversation to the list's tap (kind 0) or long-press (kind 1) listener. */
class EntityClickHandler(val adapter: ConversationAdapter, val kind: Int) : (ConversationEntity) -> Unit {
    override fun invoke(entity: ConversationEntity) {
        when (kind) {
            0 -> adapter.onItemClick?.invoke(entity)
            else -> adapter.onItemLongClick?.invoke(entity)
        }
    }
}
