package com.obrolix.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Red badge with an unread count; hidden while the count is 0. */
class RedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setNumber(count: Int) {
        text = if (count > 99) "99+" else count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }

    /** [setNumber] for a Long count (the unread counts of the notices screen). */
    fun setNum(count: Long) = setNumber(count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())

    /** [setNumber] under the notices screen's name. */
    fun setNum(count: Int) = setNumber(count)
}
