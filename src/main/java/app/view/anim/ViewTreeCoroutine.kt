package app.view.anim

import android.view.View
import android.view.ViewGroup
import common.ViewGroupHolder

internal suspend inline fun SequenceScope<Any>.viewTree(view: View) {
    // Pre-order: the view itself is yielded before any of its descendants.
    yield(view)
    if (view is ViewGroup) {
        // Only groups expand further; leaf views end after the single yield.
        val scheduler = GeneratorPeriodicWorker(ViewGroupHolder(6, view))
        yieldAll(scheduler)
    }
}
