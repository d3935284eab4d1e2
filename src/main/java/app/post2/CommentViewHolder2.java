/*
 * Holds the views of one row in a MultiTypeAdapter list: a title, a subtitle and a divider, found
 * by resource id. The whole row's clicks go to the adapter's extra object.
 */
package app.post2;

import list.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import app.clicks.ClickHandler;

public final class CommentViewHolder2 extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;

    public CommentViewHolder2(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // adapter.extra must be a ClickHandler or null; any other type makes this cast throw
        // ClassCastException while the holder is built.
        itemView.setOnClickListener((ClickHandler) adapter.extra);
        this.titleView = itemView.findViewById(2131362956);
        this.subtitleView = itemView.findViewById(2131362668);
        this.dividerView = itemView.findViewById(2131362579);
    }

    public final View dividerView;
}
