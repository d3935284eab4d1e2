/*
 * Yields the view itself first, then, for a ViewGroup, all its descendants.
 */
package app.view.anim

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

internal suspend inline fun SequenceScope<Any>.viewTree(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
