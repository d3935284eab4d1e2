/*
 * Keeps the title, subtitle and icon views of one tag row for MultiTypeAdapter, looked up once. It
 * sets no listeners of its own.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import list.BaseViewHolder;

public final class TagViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public TagViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.item_title);
        this.subtitleView = itemView.findViewById(R.id.item_subtitle);
        // Any of these fields is null if the inflated layout lacks that id.
        this.iconView = itemView.findViewById(R.id.item_icon);
    }
}
