package com.obrolix.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that shows as many whole lines as its height holds and ends the last one with an
 * ellipsis.
 */
class EllipsizeHeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val lineHeight = lineHeight
        if (lineHeight > 0) {
            val lines = ((h - paddingTop - paddingBottom) / lineHeight).coerceAtLeast(1)
            if (lines != maxLines) {
                post { maxLines = lines }
            }
        }
    }
}
