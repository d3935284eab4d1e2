package base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import list.BaseViewHolder;

/**
 * Adapter over a plain list of rows; subclasses inflate their rows with {@link #inflater}.
 */
public abstract class PostAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<Object> items = new ArrayList<>();

    public PostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
