/*
 * Gives each RecyclerView item a 20 dp top offset converted to whole pixels, for example 40 px at
 * density 2.0, and leaves the other sides unchanged.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DensityUtils;

public final class TopSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DensityUtils.dipToPxInt(20);
    }
}
