// Stand-in for ShadowLayout's com.lihang.ShadowLayout (ShadowLayout library; not served by the registry).
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * A FrameLayout drawn as a rounded card with a soft shadow round it. The children are padded in by
 * the shadow's size and clipped to the rounded shape.
 *
 * <p>Looks come from the setters, or from the layout's attributes hl_cornerRadius,
 * hl_shadowColor, hl_shadowLimit and hl_layoutBackground when the app declares those attrs.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cardPath = new Path();
    private final RectF cardRect = new RectF();
    /** Corner radii in Path order: top-left, top-right, bottom-right, bottom-left (x and y each). */
    private final float[] radii = new float[8];

    private int shadowColor = 0x2A000000;
    private float shadowLimit;
    private boolean shadowHidden;
    private int layoutBackground = Color.WHITE;
    /** The padding this view added for the shadow, on each side. */
    private int shadowInset;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        shadowLimit = 5 * density;
        if (attrs != null) {
            setCornerRadius(readDimension(attrs, "hl_cornerRadius", 0));
            shadowColor = readColor(attrs, "hl_shadowColor", shadowColor);
            shadowLimit = readDimension(attrs, "hl_shadowLimit", shadowLimit);
            layoutBackground = readColor(attrs, "hl_layoutBackground", layoutBackground);
        }
        updateShadow();
    }

    /** Sets the corner radii in pixels: top-left, top-right, bottom-left, bottom-right. */
    public void i(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    /** Hides the shadow; the card then fills the whole view. */
    public void h() {
        shadowHidden = true;
        updateShadow();
    }

    public void setCornerRadius(float radius) {
        Arrays.fill(radii, radius);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateShadow();
    }

    public void setShadowLimit(float limit) {
        shadowLimit = limit;
        updateShadow();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        updateShadow();
    }

    /** Applies the shadow to the paint and the padding it needs. */
    private void updateShadow() {
        boolean shown = !shadowHidden && shadowLimit > 0;
        cardPaint.setColor(layoutBackground);
        if (shown) {
            cardPaint.setShadowLayer(shadowLimit / 2, 0, 0, shadowColor);
            if (Build.VERSION.SDK_INT < 28) {
                // Shadow layers on shapes draw only in software before API 28.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            cardPaint.clearShadowLayer();
        }
        int inset = shown ? (int) shadowLimit : 0;
        int change = inset - shadowInset;
        shadowInset = inset;
        if (change != 0) {
            setPadding(getPaddingLeft() + change, getPaddingTop() + change,
                    getPaddingRight() + change, getPaddingBottom() + change);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        cardRect.set(shadowInset, shadowInset, getWidth() - shadowInset, getHeight() - shadowInset);
        cardPath.reset();
        cardPath.addRoundRect(cardRect, radii, Path.Direction.CW);
        canvas.drawPath(cardPath, cardPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(cardPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** Reads a dimension attribute by name, if the app declares an attr of that name. */
    private float readDimension(AttributeSet attrs, String name, float fallback) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return fallback;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        float value = a.getDimension(0, fallback);
        a.recycle();
        return value;
    }

    /** Reads a colour attribute by name, if the app declares an attr of that name. */
    private int readColor(AttributeSet attrs, String name, int fallback) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return fallback;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        int value = a.getColor(0, fallback);
        a.recycle();
        return value;
    }
}
