/*
 * Draws a horizontally centred row of itemCount circles sized from the view's height; each setter
 * stores its value and calls invalidate so onDraw repaints with it.
 */
package com.obrolix.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot drawn solid and the others faded.
 */
public class DotIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount;
    private int currentIndex;

    public DotIndicatorView(Context context) {
        super(context);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn, so a single page shows no dot.
        if (itemCount <= 1) {
            return;
        }
        // Dot diameter equals the view height and each gap is one diameter: height 10 and width
        // 100 with three dots give radius 5, total 50, and centres at 30, 50 and 70.
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        float total = itemCount * radius * 2 + (itemCount - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == currentIndex ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(x, radius, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
