package app.layout

import androidx.recyclerview.widget.RecyclerView

/** Layout params of a list row inflated without a parent. */
class SizedLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)
