package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter observer that hears about inserted items as onItemsChanged(position, count) (the
 * short-video pager's pages arrive as inserted ranges).
 */
public abstract class DataObserver extends RecyclerView.AdapterDataObserver {
    public abstract void onItemsChanged(int position, int state);

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onItemsChanged(positionStart, itemCount);
    }
}
