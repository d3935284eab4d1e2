// Stand-in for MagicIndicator's LinePagerIndicator (MagicIndicator library; not served by the registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/** A rounded line along the bottom, under the selected title, sliding as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float roundRadius;
    private final float lineHeight;
    private int[] colors = {0xFFFFFFFF};
    private List<PositionData> positions;

    public LinePagerIndicator(Context context) {
        super(context);
        // The line is fixed at 3dp here, with no setter. The library's default is also 3dp, but
        // its height can be changed.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Insets the line by this much at each end (a negative value widens it). */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per page, repeating; the line blends between them while scrolling. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // A position outside the titles reuses the nearest end title's bounds here. The library
        // instead extrapolates an imitated title beyond either end.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float left1 = mode == MODE_WRAP_CONTENT ? current.contentLeft : current.left;
        float right1 = mode == MODE_WRAP_CONTENT ? current.contentRight : current.right;
        float left2 = mode == MODE_WRAP_CONTENT ? next.contentLeft : next.left;
        float right2 = mode == MODE_WRAP_CONTENT ? next.contentRight : next.right;
        lineRect.left = left1 + (left2 - left1) * positionOffset + xOffset;
        lineRect.right = right1 + (right2 - right1) * positionOffset - xOffset;
        lineRect.bottom = getHeight();
        lineRect.top = lineRect.bottom - lineHeight;

        int from = colors[Math.abs(position) % colors.length];
        int to = colors[Math.abs(position + 1) % colors.length];
        paint.setColor((Integer) ARGB.evaluate(positionOffset, from, to));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRect.width() > 0) {
            canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
        }
    }
}
