package com.obrolix.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh list container, built on SmartRefreshLayout.
 */
public class CommonRefreshView extends SmartRefreshLayout {
    public CommonRefreshView(Context context) {
        super(context);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
