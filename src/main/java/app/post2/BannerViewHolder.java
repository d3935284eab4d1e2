/*
 * Holds one banner row of a HomeAdapter list. The constructor looks up the Banner and its
 * container view by resource id once, so binding code reuses them instead of searching the row's
 * views again.
 */
package app.post2;

import list.BaseViewHolder;
import android.view.View;

import com.youth.banner.Banner;

public final class BannerViewHolder extends BaseViewHolder {

    public final HomeAdapter adapter;
    public final Banner banner;
    public final View container;

    public BannerViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both lookups assume the inflated row layout holds views with these ids; otherwise the
        // final fields are null.
        this.banner = itemView.findViewById(2131361927);
        this.container = itemView.findViewById(2131361928);
        /* left out: merged banner internals (README)
        this.banner.G = new RegexFilter(this);
        */
    }
}
