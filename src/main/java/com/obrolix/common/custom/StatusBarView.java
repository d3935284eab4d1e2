package com.obrolix.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.media.ScreenInfo;

/**
 * Empty view as tall as the status bar, placed at the top of screens drawn under it.
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                ScreenInfo.getInstance().statusBarHeight);
    }
}
