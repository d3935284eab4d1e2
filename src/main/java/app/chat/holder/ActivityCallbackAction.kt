/*
 * Hides the loading indicator of the activity that hosts the group invitation holder's views, but
 * only when the holder's root view context is an AbsActivity. For any action type other than 0 or
 * 1 it also shows a resource toast, and it returns Unit in every case.
 */
package app.chat.holder

import app.media.AppUtils
import app.view.ViewBinder
import app.choosevideo.AbsActivity

class ActivityCallbackAction constructor(
    holder: GroupInvitationViewHolder,
    private val actionType: Int
) : () -> Any? {
    private val holder: GroupInvitationViewHolder

    override fun invoke(): Any? {
        when (actionType) {
            0 -> {
                if ((holder.binding as ViewBinder).root.context is AbsActivity) {
                    ((holder.binding as ViewBinder).root.context as AbsActivity).hideLoading()
                }
            }
            1 -> {
                if ((holder.binding as ViewBinder).root.context is AbsActivity) {
                    ((holder.binding as ViewBinder).root.context as AbsActivity).hideLoading()
                }
            }
            else -> {
                if ((holder.binding as ViewBinder).root.context is AbsActivity) {
                    ((holder.binding as ViewBinder).root.context as AbsActivity).hideLoading()
                }
                // Only the fallback branch reaches this toast, so types 0 and 1 end after hiding
                // the loading indicator.
                AppUtils.showToastResource(2131952018)
            }
        }
        return Unit
    }

    init {
        this.holder = holder
    }
}
