/*
 * Draws a circular progress ring: a full circle in the track colour, then a clockwise arc from the
 * top whose sweep is curProgress divided by maxProgress of 360 degrees. onMeasure forces height to
 * equal width, and onSizeChanged derives centre, radius and the arc rectangle from that width. The
 * rectangle is inset by half the stroke so the stroke stays inside the bounds. Colours, stroke
 * width and starting values are read once from styled attributes in the constructor.
 */
package com.obrolix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import styleable.LongClickListener;

/**
 * 环形进度条
 */
public class CircleProgress extends View
{
    //轨道画笔
    public final Paint trackPaint;
    //进度条画笔
    public final Paint progressPaint;
    //当前进度
    public float curProgress;
    //最大值
    public float maxProgress;
    //轮廓的厚度
    public final float strokeWidth;
    //圆心
    public float center;
    //中间半径
    public float radius;
    //圆弧范围
    public RectF arcRect;

    public CircleProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LongClickListener.attrs);
        // Attributes are read by index into the styleable array, and each falls back to 0 when
        // absent.
        int trackColor = typedArray.getColor(0, 0);
        int curProgressColor = typedArray.getColor(2, 0);
        strokeWidth = typedArray.getDimension(4, 0);
        maxProgress = typedArray.getFloat(3, 0);
        curProgress = typedArray.getFloat(1, 0);
        typedArray.recycle();

        //轨道画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        //进度条画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(curProgressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        //圆弧范围
        arcRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        canvas.drawCircle(center, center, radius, trackPaint);
        // With a non-positive max or progress, only the track is drawn; this also avoids dividing
        // by zero.
        if(maxProgress <= 0 || curProgress <= 0)
        {
            return;
        }

        //绘制圆弧
        canvas.drawArc(arcRect, -90, curProgress / maxProgress * 360, false,
                progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        // For example, width 100 with stroke 10 gives centre 50, radius 45 and an arc box from 5
        // to 95.
        center = w / 2;
        radius = center - strokeWidth / 2;
        float lineWidthHalf = strokeWidth / 2;
        arcRect = new RectF();
        arcRect.left = lineWidthHalf;
        arcRect.top = lineWidthHalf;
        arcRect.right = arcRect.bottom = w - lineWidthHalf;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored, so the view is always square.
        int heightSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * 更新当前进度
     */
    public void setCurProgress(float curProgress)
    {
        this.curProgress = curProgress;
        // postInvalidate lets progress be updated from any thread.
        postInvalidate();
    }

    /**
     * 更新最大进度
     */
    public void setMaxProgress(float maxProgress)
    {
        // No redraw is requested here, so the new maximum appears only on the next draw.
        this.maxProgress = maxProgress;
    }
}
