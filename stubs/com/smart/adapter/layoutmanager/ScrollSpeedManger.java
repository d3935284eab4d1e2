// Stand-in for SmartViewPager2Adapter's com.smart.adapter.layoutmanager.ScrollSpeedManger (SmartViewPager2Adapter library; not served by the registry).
package com.smart.adapter.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager whose smooth scrolls to a position take a fixed, slower time per pixel. */
public class ScrollSpeedManger extends LinearLayoutManager {
    /** Milliseconds per dp scrolled; the stock scroller takes 25 ms per inch, about 0.16 per dp. */
    private static final float MILLIS_PER_DP = 0.5f;

    public ScrollSpeedManger(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLIS_PER_DP / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
