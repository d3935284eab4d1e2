package com.google.android.gms.internal.measurement

import app.refresh.PullRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * App code the shrinker put in this package: the base of the app's pull-to-refresh listeners
 * (RefreshCallback). A pull that starts a refresh calls [i]; while the header moves, [X] gets its
 * offset in pixels.
 */
abstract class A1_2 : SimpleMultiListener() {
    abstract fun i(refreshLayout: PullRefreshLayout)

    open fun X(i: Int) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        i(refreshLayout)
    }

    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        X(offset)
    }

    companion object {
        /** Stores the eight byte lanes of [value], lowest first, at [dst][offset] (AesSboxTables). */
        @JvmStatic
        fun W(value: Long, dst: ByteArray, offset: Int) {
            for (i in 0 until 8) {
                dst[offset + i] = (value ushr (8 * i)).toByte()
            }
        }
    }
}
