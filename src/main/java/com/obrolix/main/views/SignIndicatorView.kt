/*
 * Draws a daily sign-in ring with seven day markers around its lower half, and lets a user who has
 * not signed in tap the ring to fire a sign-in callback. All paints, sizes and scaled bitmaps are
 * prepared once in init, so onDraw only measures text and places it. The caller fills dayBeans,
 * signed and signedCount and registers the listener. onDraw then shows either the "+count" reward
 * text or the multi-line prompt in the ring centre. onTouchEvent stays inactive while signed is
 * true or there is no day data.
 */
package com.obrolix.main.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.chat.ViewBindingFactory
import app.media.AppUtils
import app.media.DensityUtils
import com.obrolix.main.R
import com.obrolix.main.bean.DaySignIndicatorBean
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * SignIndicatorView 每日签到指示器视图
 *
 * 用于显示每日签到状态的组件，支持点击签到
 */
class SignIndicatorView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {

    /**
     * Resolved on first use and cast to String; the signed branch of onDraw reads signedText and
     * the other branch reads startSignText.
     */
    private val signedText: String by lazy { ViewBindingFactory(context, 8).invoke() as String }

    private val startSignText: String by lazy { ViewBindingFactory(context, 9).invoke() as String }

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val signedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val signCountPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val startSignTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val scorePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dayLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcPath = Path()

    private val arcRect = RectF()

    /**
     * Scratch rectangle reused by every getTextBounds call in onDraw; each measurement overwrites
     * it, so a height or width must be read before the next measurement.
     */
    private val textBounds = Rect()

    /**
     * Ring diameter in dp; the ring bitmap is scaled to this square, and the marker arc radius is
     * half of it plus ringPadding.
     */
    private val ringSize = 190

    private val ringPadding = 26

    /**
     * Extra gap in pixels added between prompt lines.
     */
    private val lineSpacing = DensityUtils.dipToPxInt(1)

    private val ringBitmap: Bitmap

    private val signedIconBitmap: Bitmap

    private val unsignedIconBitmap: Bitmap

    private val defaultIconBitmap: Bitmap

    /**
     * When non-empty, onDraw reads indices 0 through 6, so the list needs at least seven entries;
     * an empty list draws only default icons with no labels and disables touch. Setting these
     * properties does not trigger a redraw by itself, so new values appear on the next onDraw.
     */
    var dayBeans: List<DaySignIndicatorBean> = emptyList()

    var signed: Boolean = false

    private var onClickSignListener: (() -> Unit)? = null

    /**
     * Shown as "+N" in the ring centre while signed is true; starts at 1.
     */
    var signedCount: Int = 1

    init {
        signCountPaint.textAlign = Paint.Align.CENTER
        signCountPaint.textSize = 36 * resources.displayMetrics.density
        signCountPaint.color = Color.BLACK
        signedTextPaint.textAlign = Paint.Align.CENTER
        signedTextPaint.textSize = 14 * resources.displayMetrics.density
        signedTextPaint.color = Color.BLACK
        signedTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        startSignTextPaint.textAlign = Paint.Align.CENTER
        startSignTextPaint.textSize = 18 * resources.displayMetrics.density
        startSignTextPaint.color = Color.BLACK
        startSignTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        scorePaint.textAlign = Paint.Align.CENTER
        scorePaint.textSize = 10 * resources.displayMetrics.density
        scorePaint.color = Color.parseColor("#848C96")
        dayLabelPaint.textAlign = Paint.Align.CENTER
        dayLabelPaint.textSize = 12 * resources.displayMetrics.density
        dayLabelPaint.color = Color.parseColor("#3E444B")
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = 1 * resources.displayMetrics.density
        arcPaint.color = Color.parseColor("#0DFFFFFF")
        // Each drawable is decoded once and scaled to a fixed pixel size: the ring to a ringSize
        // dp square (570px at density 3), the three day icons to 20dp squares.
        ringBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_sign_indicator).let {
            Bitmap.createScaledBitmap(it, (ringSize * resources.displayMetrics.density).toInt(), (ringSize * resources.displayMetrics.density).toInt(), true)
        }
        signedIconBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_sign_indicator_signed).let {
            Bitmap.createScaledBitmap(it, (20f * resources.displayMetrics.density).toInt(), (20f * resources.displayMetrics.density).toInt(), true)
        }
        unsignedIconBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_sign_indicator_unsigned).let {
            Bitmap.createScaledBitmap(it, (20f * resources.displayMetrics.density).toInt(), (20f * resources.displayMetrics.density).toInt(), true)
        }
        defaultIconBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_sign_indicator_default_center).let {
            Bitmap.createScaledBitmap(it, (20f * resources.displayMetrics.density).toInt(), (20f * resources.displayMetrics.density).toInt(), true)
        }
        dayBeans = emptyList()
        signedCount = 1
    }

    /**
     * Replaces any earlier listener; it is invoked only from onTouchEvent.
     */
    fun setOnClickSignListener(listener: () -> Unit) {
        onClickSignListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        // Half the ring height in pixels; since the ring is drawn with its top at y = 0, this is
        // the ring's centre, 285px at density 3.
        val centerY = 190 * resources.displayMetrics.density / 2

        canvas.drawBitmap(ringBitmap, centerX - ringBitmap.width / 2, 0f, bitmapPaint)
        if (signed) {
            signCountPaint.getTextBounds("+$signedCount", 0, "+$signedCount".length, textBounds)
            val heightOfSignCount = textBounds.height()
            signedTextPaint.getTextBounds(signedText, 0, signedText.length, textBounds)
            val heightOfSignedText = textBounds.height()
            // Centres the count and the label as one block with a 10dp gap. With a count height of
            // 80, a label height of 30 and a 30px gap, the block spans 140px: the count baseline
            // lands at centerY + 10 and the label baseline at centerY + 70, the block's bottom.
            val topY = centerY - (heightOfSignCount + heightOfSignedText + 10 * resources.displayMetrics.density) / 2 + heightOfSignCount
            val bottomY = topY + 10 * resources.displayMetrics.density + heightOfSignedText

            canvas.drawText("+$signedCount", centerX, topY, signCountPaint)
            canvas.drawText(signedText, centerX, bottomY, signedTextPaint)
        } else {
            // The prompt is split on newlines and drawn line by line because drawText does not
            // break lines. The first baseline comes from the whole string's measured height and
            // the line count; each following line moves down by the text size plus lineSpacing.
            val lines = startSignText.split("\n")
            startSignTextPaint.getTextBounds(startSignText, 0, startSignText.length, textBounds)
            val bottomY = centerY + textBounds.height() / (lines.size + 1) - (lines.size - 1) * lineSpacing

            var startY = bottomY
            lines.forEach { line ->
                canvas.drawText(line, centerX, startY, startSignTextPaint)
                startY += startSignTextPaint.textSize + lineSpacing
            }
        }

        // Markers sit on a circle wider than the ring by ringPadding: 95dp + 26dp = 121dp, or
        // 363px at density 3. The 180° arc starting at 0° sweeps clockwise through 90°, which
        // traces the lower half because canvas y grows downward.
        val arcRadius = ringSize * resources.displayMetrics.density / 2 + ringPadding * resources.displayMetrics.density
        arcRect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius)
        this.arcPath.reset()
        this.arcPath.arcTo(arcRect, 0f, 180f, false)
        canvas.drawPath(this.arcPath, arcPaint)

        // 绘制7天
        val dayGap = 30.0f
        // Index 0 sits at 180° (left end), index 3 at 90° (bottom) and index 6 at 0° (right end),
        // 30° apart. Days 0–2 always show the signed or the unsigned icon; days 3–6 show the
        // signed icon when signed and the default icon otherwise.
        for (index in 0..6) {
            var iconBitmap = defaultIconBitmap

            if (dayBeans.isNotEmpty()) {
                if (index in 0..2) {
                    iconBitmap = if (!dayBeans[index].isSigned) unsignedIconBitmap else signedIconBitmap
                } else if (dayBeans[index].isSigned) {
                    iconBitmap = signedIconBitmap
                }
            }

            val angle = 180 - dayGap * index

            // Converts the angle to canvas coordinates. At index 3, cos 90° = 0 and sin 90° = 1,
            // so the icon centre is (centerX, centerY + arcRadius); the icon is then shifted by
            // half its size so it is centred on that point.
            val x = (centerX + arcRadius * cos(Math.toRadians(angle.toDouble()))).toFloat()
            val y = (centerY + arcRadius * sin(Math.toRadians(angle.toDouble()))).toFloat()
            val dayIconLeft = x - iconBitmap.width / 2
            val dayIconTop = y - iconBitmap.height / 2

            canvas.drawBitmap(iconBitmap, dayIconLeft, dayIconTop, bitmapPaint)

            // Without day data only the icons are drawn, because every later step reads
            // dayBeans[index].
            if (dayBeans.isEmpty()) {
                continue
            }
            // 绘制日期
            val fullDateText = "${dayBeans[index].month}.${dayBeans[index].day}"
            dayLabelPaint.getTextBounds(fullDateText, 0, fullDateText.length, textBounds)

            val dayOfMonthTextHeight = textBounds.height()

            // 　计算日期绘制的X坐标
            var dateTextLeft: Float
            var dayOfMonthTextToDrawY: Float

            val dayOfMonthTextWidth = textBounds.width()
            // Labels go to the left of icons 0–2, under icon 3 and to the right of icons 4–6. An
            // extra drop of height/9 per step grows toward the middle and is mirrored through
            // abs(index - 6). With a 30px label height, indices 0 and 6 get 0 and indices 2 and 4
            // get 6px. The heights are Int, so /2 and /9 truncate.
            if (index in 0..2) {
                // 左侧横向绘制 日期文本
                dateTextLeft = dayIconLeft - iconBitmap.width / 1.2f
                // 从上至下绘制
                dayOfMonthTextToDrawY = dayIconTop + iconBitmap.height / 2 + (dayOfMonthTextHeight / 2) + ((dayOfMonthTextHeight / 9) * index)
            } else if (index in 3..3) {
                dateTextLeft = dayIconLeft + iconBitmap.width / 2
                dayOfMonthTextToDrawY = (dayIconTop + iconBitmap.height) + dayOfMonthTextHeight + (dayOfMonthTextHeight / 1.5f)
            } else {
                dateTextLeft = dayIconLeft + dayOfMonthTextWidth + iconBitmap.width / 1.2f
                dayOfMonthTextToDrawY = dayIconTop + iconBitmap.height / 2 + (dayOfMonthTextHeight / 2) + ((dayOfMonthTextHeight / 9) * abs(index - 6))
            }
            canvas.drawText(fullDateText, dateTextLeft, dayOfMonthTextToDrawY, dayLabelPaint)
            // 绘制积分
            val pointText = "+${if (dayBeans.isEmpty()) 0 else dayBeans[index].score}"
            // Scores are drawn only for days 4–6, and for day 3 while it is unsigned. Each score
            // is centred on its icon, with the baseline half a text height below the icon centre.
            if (index in 0..2 || (index == 3 && (dayBeans.isEmpty() || dayBeans[index].isSigned))) {
                continue
            }
            scorePaint.getTextBounds(pointText, 0, pointText.length, textBounds)

            val scoreTextHeight = textBounds.height()
            val scoreX = dayIconLeft + iconBitmap.width / 2
            val scoreY = dayIconTop + iconBitmap.height / 2 + scoreTextHeight / 2

            canvas.drawText(pointText, scoreX, scoreY, scorePaint)

        }
    }

    /**
     * Returning false while signed, or while there is no data, lets the event pass on. ACTION_DOWN
     * is accepted so that the UP of the same gesture arrives here. An UP inside the ring bitmap's
     * rectangle (centred horizontally, top at 0) is consumed, but the listener runs only when
     * AppUtils.canTriggerNow() returns true. Other events, and UPs outside the ring, go to View's
     * default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (signed || dayBeans.isEmpty()) {
            return false
        }
        val centerX = width / 2f
        val startX = centerX - ringBitmap.width / 2
        val endX = centerX + ringBitmap.width / 2
        val startY = 0f
        val endY = ringBitmap.height.toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                if (event.x in startX..endX && event.y in startY..endY) {
                    if (AppUtils.canTriggerNow()) {
                        onClickSignListener?.invoke()
                    }
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }
}
