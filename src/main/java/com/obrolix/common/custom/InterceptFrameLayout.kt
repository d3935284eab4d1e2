package com.obrolix.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A FrameLayout that can take the touches of its children for itself: while [interceptTouch] is
 * set, every touch stops here instead of reaching the views inside (the comment sheet's list
 * holder).
 */
class InterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var interceptTouch = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        interceptTouch || super.onInterceptTouchEvent(ev)
}
