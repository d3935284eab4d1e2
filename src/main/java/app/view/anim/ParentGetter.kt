/*
 * Maps a ViewParent to the next parent up, which may be null.
 */
package app.view.anim

import android.view.ViewParent

internal object ParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(parent: ViewParent) = parent.parent
}
