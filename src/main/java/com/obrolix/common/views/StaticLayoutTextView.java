package com.obrolix.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for the profile header's single line of text, laid out once by the platform's
 * StaticLayout.
 */
public class StaticLayoutTextView extends AppCompatTextView {
    public StaticLayoutTextView(Context context) {
        super(context);
    }

    public StaticLayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
