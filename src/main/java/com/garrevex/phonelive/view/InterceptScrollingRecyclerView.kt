package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.popup.ButtonPopup

class InterceptScrollingRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    var swipeFrozen = false
        set(value) {
            field = value
            onFrozenChange.invoke(value)
        }

    var popupUtils: ButtonPopup? = null

    var onFrozenChange: (Boolean) -> Unit = {}

    var onClearSwipeFrozen: () -> Unit = {}

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (swipeFrozen) {
            false
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    fun reset() {
        swipeFrozen = false
        popupUtils = null
        onClearSwipeFrozen.invoke()
    }


    companion object {
        /** What the view's default (no-op) callbacks give back (EntityAction reads it). */
        @JvmField
        val defaultValue: Unit = Unit
    }
}
