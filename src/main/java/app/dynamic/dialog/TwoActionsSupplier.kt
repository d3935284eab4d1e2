package app.dynamic.dialog

import app.chat.holder.GroupInviteHolder
import app.chat.holder.LocationMsgViewHolder

/**
 * Runs when a message row's long-press menu closes: the row's list is reset so it can swipe
 * again. Kind 12 serves a group-invite row, any other kind a location row.
 */
class TwoActionsSupplier(val kind: Int, val target: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            12 -> (target as GroupInviteHolder).recyclerView.reset()
            else -> (target as LocationMsgViewHolder).recyclerView.reset()
        }
    }
}
