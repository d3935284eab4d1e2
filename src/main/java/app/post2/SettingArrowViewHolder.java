/*
 * Holder for arrow rows (type 1) with a title and a value text on the right, whose whole row sends
 * taps to the adapter's arrowClickListener; the adapter's bind fills both texts and tags the row
 * with its position.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;

public final class SettingArrowViewHolder extends SettingViewHolder {
    public final SettingAdapter adapter3;
    public final TextView titleText;
    public final TextView valueText;

    public SettingArrowViewHolder(SettingAdapter settingAdapter, View view) {
        super(settingAdapter, view);
        this.adapter3 = settingAdapter;
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        this.valueText = (TextView) view.findViewById(R.id.valueText);
        view.setOnClickListener(settingAdapter.arrowClickListener);
    }
}
