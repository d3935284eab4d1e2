package app.view.anim

import android.view.View
import android.view.ViewGroup
import common.ViewGroupHolder

internal object ViewGroupMapper : (View) -> ViewGroupHolder? {
    /**
     * Non-group views map to null, so only ViewGroup instances get a holder.
     */
    override fun invoke(view: View) = if (view is ViewGroup) {
        ViewGroupHolder(6, view)
    } else null
}
