package com.obrolix.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Pager indicator that draws, instead of a line, the bitmap of the selected tab (images[i] for
 * tab i) centred under its title at the bottom of the strip; while the pager scrolls it slides
 * towards the next title. Entries that are not bitmaps (or missing) draw nothing.
 */
class ImagePagerIndicator(context: Context, private val images: List<*>?) : View(context), IPagerIndicator {
    private var positions: List<PositionData> = emptyList()
    private var position = 0
    private var offset = 0f

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        this.offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val bitmap = images?.getOrNull(if (offset < 0.5f) position else position + 1) as? Bitmap ?: return
        val centerX = current.centerX() + (next.centerX() - current.centerX()) * offset
        canvas.drawBitmap(bitmap, centerX - bitmap.width / 2f, (height - bitmap.height).toFloat(), null)
    }
}
