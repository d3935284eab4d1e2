// Stand-in for SuperTextView's com.coorchice.library.SuperTextView (SuperTextView library; not served by the registry).
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView on a rounded shape: solid fill, outline colour and width, corner radius. The shape
 * becomes the background once any of them is set, so a plain layout background stays otherwise.
 *
 * <p>Looks come from the setters, or from the layout's attributes stv_solid, stv_corner,
 * stv_stroke_color and stv_stroke_width when the app declares those attrs.
 */
public class SuperTextView extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int solidColor;
    private int strokeColor;
    private float strokeWidth;
    private float corner;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            solidColor = readColor(attrs, "stv_solid", 0);
            corner = readDimension(attrs, "stv_corner", 0);
            strokeColor = readColor(attrs, "stv_stroke_color", 0);
            strokeWidth = readDimension(attrs, "stv_stroke_width", 0);
            if (solidColor != 0 || corner > 0 || strokeColor != 0 || strokeWidth > 0) {
                applyShape();
            }
        }
    }

    /** Sets the fill colour. */
    public void i(int color) {
        solidColor = color;
        applyShape();
    }

    /** Sets the fill colour (SuperTextView's setSolid). */
    public SuperTextView setSolid(int color) {
        i(color);
        return this;
    }

    /** Sets the outline colour (SuperTextView's setStrokeColor). */
    public SuperTextView setStrokeColor(int color) {
        j(color);
        return this;
    }

    /** Sets the fill colour (the name the login screen uses). */
    public void setColor(int color) {
        i(color);
    }

    /** Sets the fill colour (the names the reset-password, bind-inviter and register watchers use). */
    public void setButtonColor(int color) {
        i(color);
    }

    public void applyStyle(int color) {
        i(color);
    }

    public void applyColor(int color) {
        i(color);
    }

    /** Sets the outline colour. */
    public void j(int color) {
        strokeColor = color;
        applyShape();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        applyShape();
    }

    public void setCorner(float radius) {
        corner = radius;
        applyShape();
    }

    /** Fill colour as the library's field: set it, clear {@link #U1} and invalidate to repaint. */
    public int R1;
    /** Outline colour as the library's field (see {@link #R1}). */
    public int S1;
    /** The shape last drawn; null after R1/S1 were set directly, so the next draw rebuilds it. */
    public Object U1;

    @Override
    protected void onDraw(Canvas canvas) {
        if (U1 == null && (getBackground() == shape || R1 != 0 || S1 != 0)) {
            solidColor = R1;
            strokeColor = S1;
            applyShape();
        }
        super.onDraw(canvas);
    }

    private void applyShape() {
        U1 = shape;
        R1 = solidColor;
        S1 = strokeColor;
        shape.setColor(solidColor);
        shape.setStroke((int) strokeWidth, strokeColor);
        shape.setCornerRadius(corner);
        if (getBackground() != shape) {
            setBackground(shape);
        } else {
            invalidate();
        }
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
