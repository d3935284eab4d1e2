/*
 * A RecyclerView that can stop intercepting touches: while swipeFrozen is true it never claims a
 * gesture from its children, and every assignment to swipeFrozen is passed to onFrozenChange.
 */
package com.obrolix.common.views

import app.model.EntityAction
import app.clicks.LazyValueProvider
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import callback.Callback
import callback.VoidCallback

class SwipeFrozenRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    var swipeFrozen: Boolean = false
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged, and after the field is
            // stored.
            onFrozenChange.invoke(value)
        }
    var onFrozenChange: Callback = EntityAction(7)
    var onClearSwipeFrozen: VoidCallback = LazyValueProvider(12)
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning false without calling super means the list never takes a gesture from its
        // children while frozen.
        if (swipeFrozen) return false
        return super.onInterceptTouchEvent(event)
    }


    companion object {
        /** What the view's default (no-op) callbacks give back (EntityAction reads it). */
        @JvmField
        val DEFAULT_VALUE: Unit = Unit
    }
}
