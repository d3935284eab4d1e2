/*
 * Builds the header row at position 0 of CommentAdapter, which nests a RecyclerView showing the
 * adapter's single-post innerAdapter above the comments.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import list.BaseViewHolder;
import app.ui.listeners.GuardedLinearLayoutManager;

public final class ListFooterViewHolder extends BaseViewHolder {

    /**
     * Only set when showFooter was true at construction; otherwise it stays null.
     */
    public View emptyView;

    public final CommentAdapter adapter;

    public ListFooterViewHolder(CommentAdapter commentAdapter, View view) {
        super(view);
        this.adapter = commentAdapter;
        // When the header is off, the view is hidden and the nested list is never set up.
        if (commentAdapter.showFooter) {
            view.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.yo);
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
            recyclerView.setLayoutManager(new GuardedLinearLayoutManager(1, 1));
            recyclerView.setHasFixedSize(true);
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setItemViewCacheSize(0);
            this.emptyView = view.findViewById(R.id.ti);
            recyclerView.setAdapter(commentAdapter.innerAdapter);
            return;
        }
        view.setVisibility(8);
    }
}
