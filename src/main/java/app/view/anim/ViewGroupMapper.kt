/*
 * Maps a view to its direct children when it is a ViewGroup, otherwise to null.
 */
package app.view.anim

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal object ViewGroupMapper : (View) -> Sequence<View>? {
    override fun invoke(view: View) = if (view is ViewGroup) {
        view.children
    } else null
}
