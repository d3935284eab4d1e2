package base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.obrolix.common.custom.CommonRefreshView;

import list.BaseViewHolder;

/**
 * Adapter over a plain list of rows; subclasses inflate their rows with {@link #inflater}.
 */
public abstract class PostAdapter extends RecyclerView.Adapter<BaseViewHolder> implements CommonRefreshView.RefreshAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<Object> items = new ArrayList<>();
    /** The same list as items. */
    public final List<Object> data = items;

    public PostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** An adapter showing the given rows. */
    public PostAdapter(Context context, List<?> list) {
        this(context);
        if (list != null) {
            items.addAll(list);
        }
    }

    /** Replaces the rows (a list's first page). */
    @Override
    public void refreshData(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends rows (a list's next page). */
    @Override
    public void insertList(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void clearData() {
        refreshData(null);
    }

    /** Redraws row index (its data changed in place). */
    public void refreshItem(int index) {
        notifyItemChanged(index);
    }

    /** = reload(), as the post detail screen calls it. */
    public void notifyDataChanged() {
        reload();
    }

    /** Redraws every row (the rows were changed in place). */
    public void reload() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
