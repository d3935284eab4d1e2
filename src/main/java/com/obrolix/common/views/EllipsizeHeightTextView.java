package com.obrolix.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows as many whole lines as its height allows and ends the last one with an
 * ellipsis.
 */
public class EllipsizeHeightTextView extends AppCompatTextView {
    public EllipsizeHeightTextView(Context context) {
        super(context);
    }

    public EllipsizeHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int lineHeight = getLineHeight();
        if (lineHeight > 0) {
            int lines = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / lineHeight);
            if (getMaxLines() != lines) {
                setMaxLines(lines);
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
