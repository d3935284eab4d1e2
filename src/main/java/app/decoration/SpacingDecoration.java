package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.DensityUtils;

/**
 * Spacing around list rows. Mode 1: a grid of {@code first} columns with {@code second} between
 * cells. Mode 2: a horizontal row with {@code first} at both ends and {@code second} between
 * items. Mode 3 and 4: a vertical list with {@code first} at the sides and {@code second} between
 * rows (and above the first).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int MODE_GRID = 1;
    public static final int MODE_HORIZONTAL = 2;
    public static final int MODE_VERTICAL = 3;

    public final int first;
    public final int second;
    public final int mode;

    public SpacingDecoration(int first, int second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    /** The gap between the post cards of a feed list. */
    public static SpacingDecoration createDefault() {
        return new SpacingDecoration(0, DensityUtils.dipToPxInt(8), MODE_VERTICAL);
    }

    public static SpacingDecoration create() {
        return createDefault();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (mode == MODE_GRID) {
            int spanCount = Math.max(1, first);
            int column = position % spanCount;
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) lm).getSpanCount();
                column = position % spanCount;
            } else if (lm instanceof StaggeredGridLayoutManager
                    && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            }
            outRect.left = column * second / spanCount;
            outRect.right = second - (column + 1) * second / spanCount;
            if (position >= spanCount) {
                outRect.top = second;
            }
        } else if (mode == MODE_HORIZONTAL) {
            outRect.left = position == 0 ? first : second;
            outRect.right = position == count - 1 ? first : 0;
        } else {
            outRect.left = first;
            outRect.right = first;
            outRect.top = second;
        }
    }
}
