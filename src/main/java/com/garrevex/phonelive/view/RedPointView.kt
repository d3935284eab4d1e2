package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.coorchice.library.SuperTextView

class RedPointView(context: Context, attrs: AttributeSet?) : SuperTextView(context, attrs) {

    private var unReadCount = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setGravity(Gravity.CENTER)
        if (unReadCount <= 99) {
            val measuredWidth = this.getMeasuredWidth()
            val textWidth = this.getPaint().measureText(
                this.getText().toString()
            )
            val paddingHorizontal = ((measuredWidth - textWidth) / 2).toInt()
            val topPadding = getPaddingTop()
            val paddingBottom = getPaddingBottom()
            this.setPadding(paddingHorizontal, topPadding, paddingHorizontal, paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = this.getMeasuredHeight()
        val measuredWidth = this.getMeasuredWidth()
        if (unReadCount <= 99) {
            val finalSpec = if (measuredHeight < measuredWidth) measuredWidth else measuredHeight
            setMeasuredDimension(finalSpec, finalSpec)
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

     fun setUnReadCount(count: Int) {
        unReadCount = count
        setText(
            if (count > 99) "99+" else count.toString()
        )
    }

}
