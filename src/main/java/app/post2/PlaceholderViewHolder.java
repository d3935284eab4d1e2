package app.post2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder whose view fields are all assigned by its creator. None is set here.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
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

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
