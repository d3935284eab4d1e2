/*
 * Drives the strip of picked images on the post-creation screen. imageBeans holds ActiveImageBean
 * items, each drawn as one tile whose view carries its position as a tag. A bean without a file
 * draws as an empty tile, with the container view shown instead of the number label. After a
 * reorder, refresh() renumbers every bean from its list position and redraws. Other helpers
 * collect or count the beans whose files still exist on disk.
 */
package app.post2;

import androidx.recyclerview.widget.RecyclerView;
import list.BaseViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analysis.AnalysisConfigBuilder;
import app.choosevideo.AbsActivity;
import app.clicks.ClickHandler;
import app.media.DensityUtils;
import app.presenter.Presenter;
import com.obrolix.main.bean.ActiveImageBean;
import image.glide.ImageLoader;

import action.PostImageClickListener;
import dragsort.DragSortCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class PostImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final AbsActivity context;
    public AnalysisConfigBuilder listener;
    public final ClickHandler itemClickHandler;
    public final ArrayList imageBeans;
    public final LayoutInflater inflater;
    public boolean loadingEnabled;
    public Presenter presenter;
    /** Drag-to-reorder helper of the strip (the click handler ignores taps while it drags). */
    public DragSortCallback dragHelper;
    /** The post screen's tile listener: its host opens the picker or the preview. */
    public PostImageClickListener createPostListener;
    /** True while the trailing "add" tile (a bean without a file) is in the list. */
    public boolean hasAddItem;

    public PostImageAdapter(AbsActivity context) {
        this.loadingEnabled = true;
        this.context = context;
        this.imageBeans = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        // The ClickHandler is built once per adapter, with code 15 and this adapter as its owner.
        this.itemClickHandler = new ClickHandler(15, this);
    }

    @Override  
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout into a FooterViewHolder, which is why
        // onBindViewHolder can cast any holder to it.
        View view = this.inflater.inflate(2131558592, parent, false);
        return new FooterViewHolder(this, view);
    }

    @Override  
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FooterViewHolder vh = (FooterViewHolder) holder;
        ActiveImageBean bean = (ActiveImageBean) this.imageBeans.get(position);
        // The Integer tag is the position at bind time; moving items without a rebind leaves it
        // stale, which refresh() avoids by redrawing everything.
        vh.itemView.setTag(Integer.valueOf(position));
        PostImageAdapter adapter = vh.adapter;
        // Outer items get a 16dp margin on their outside edge
        if (position == 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            lp.leftMargin = DensityUtils.dipToPxInt(16);
            lp.rightMargin = 0;
            vh.itemView.setLayoutParams(lp);
        } else if (position == adapter.imageBeans.size() - 1) {
            RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            lp2.leftMargin = 0;
            lp2.rightMargin = DensityUtils.dipToPxInt(16);
            vh.itemView.setLayoutParams(lp2);
        } else {
            // Middle tiles reset both margins, since a recycled view may still carry an outer
            // tile's margins.
            RecyclerView.LayoutParams lp3 = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            lp3.leftMargin = 0;
            lp3.rightMargin = 0;
            vh.itemView.setLayoutParams(lp3);
        }
        File imageFile = bean.getImageFile();
        ImageView iconView = vh.imageView;
        TextView labelView = vh.textView;
        View divider = vh.containerView;
        // A bean without a file is the add tile. Its image is cleared, the container is made
        // VISIBLE (0) and the label GONE (8).
        if (imageFile == null) {
            iconView.setImageDrawable(null);
            if (divider.getVisibility() != 0) {
                divider.setVisibility(0);
            }
            labelView.setVisibility(8);
            return;
        }
        // For a real image the container is made INVISIBLE (4), which keeps its space, and the
        // label shows the one-based index, so index 0 shows "1".
        if (divider.getVisibility() == 0) {
            divider.setVisibility(4);
        }
        labelView.setVisibility(0);
        labelView.setText("" + (bean.getIndex() + 1));
        // The file is loaded with the adapter's activity as context, straight into the tile's
        // image view.
        ImageLoader.loadFile(adapter.context, bean.getImageFile(), iconView);
    }

    @Override
    public final int getItemCount() {
        return this.imageBeans.size();
    }

    /**
     * Sets each bean's index to its list position. For example, after the third bean is moved to
     * the front it gets index 0 and its label reads "1".
     */
    public final void updateIndexes() {
        for (int i = 0; i < this.imageBeans.size(); i++) {
            ((ActiveImageBean) this.imageBeans.get(i)).setIndex(i);
        }
    }

    /**
     * Returns null, not an empty list, when no bean has an existing file, so callers must check
     * for null. Add tiles and beans whose files are gone from disk are skipped, and list order is
     * kept.
     */
    public final ArrayList getExistingImageFiles() {
        ArrayList arrayList = null;
        for (ActiveImageBean bean : (ArrayList<ActiveImageBean>) this.imageBeans) {
            File imageFile = bean.getImageFile();
            if (imageFile != null && imageFile.exists()) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(imageFile);
            }
        }
        return arrayList;
    }

    /**
     * Uses the same filter as getExistingImageFiles but only counts; an empty list or only add
     * tiles gives 0.
     */
    public final int countExistingImages() {
        Iterator it = this.imageBeans.iterator();
        int count = 0;
        while (it.hasNext()) {
            File imageFile = ((ActiveImageBean) it.next()).getImageFile();
            if (imageFile != null && imageFile.exists()) {
                count++;
            }
        }
        return count;
    }

    /** {@link #dragHelper} under the name the post screen sets it by. */
    public DragSortCallback getItemDragCallback() {
        return dragHelper;
    }

    public void setItemDragCallback(DragSortCallback callback) {
        dragHelper = callback;
    }

    /** {@link #createPostListener} under the name the post screen sets it by. */
    public PostImageClickListener getItemClickListener() {
        return createPostListener;
    }

    public void setItemClickListener(PostImageClickListener listener) {
        createPostListener = listener;
    }

    /** The beans of the strip ({@link #imageBeans}). */
    public ArrayList getItems() {
        return imageBeans;
    }

    /** Numbers the tiles again after a reorder and redraws them. */
    public void refresh() {
        updateIndexes();
        notifyDataSetChanged();
    }
}
