/*
 * Binds the VOD demo screen, either from views handed to the constructor or from inflate, which
 * builds them in code without a layout resource: a FrameLayout holding a full-size vertical
 * RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of the VOD demo screen: the root and the list of videos. */
public final class ActivityVodDemoBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvList;

    public ActivityVodDemoBinding(FrameLayout root, RecyclerView rvList) {
        this.root = root;
        this.rvList = rvList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The screen's views, built in code (a full-size list). */
    public static ActivityVodDemoBinding inflate(LayoutInflater inflater) {
        // The inflater is used only for its context; this inflate takes no parent and attaches
        // nothing.
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        // LinearLayoutManager defaults to vertical; a RecyclerView without a layout manager lays
        // out no rows.
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new ActivityVodDemoBinding(root, list);
    }
}
