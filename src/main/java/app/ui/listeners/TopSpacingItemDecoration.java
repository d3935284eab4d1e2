package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DensityUtils;

/**
 * Adds 20 dp above every item, the first one included.
 */
public final class TopSpacingItemDecoration extends T2.Q_2 {
    @Override
    public final void d(Rect outRect, View view, RecyclerView parent, T2.h0_2 state) {
        outRect.top = DensityUtils.dipToPxInt(20);
    }
}
