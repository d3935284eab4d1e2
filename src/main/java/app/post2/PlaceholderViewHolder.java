/*
 * Holder whose public view fields the constructor leaves unset; it only passes the row view on to
 * BaseViewHolder.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import list.BaseViewHolder;

public final class PlaceholderViewHolder extends BaseViewHolder {
    /**
     * Each field here stays null until some caller assigns it, so a reader must assign it or check
     * it for null first.
     */
    public View actionView;
    public TextView footerText;
    public View headerView;
    public View footerView;
    public TextView titleText;
    public TextView subtitleText;
    public View iconView;
    public View arrowView;
    public TextView valueText;
    public View dividerView;
    public TextView titleView;
    public TextView subtitleView;
    public View contentView;
    public View emptyView;
    public TextView emptyText;
    public View loadingView;
    public View errorView;

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
