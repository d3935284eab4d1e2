/*
 * Holder with a single title text, used for both section titles (type 2) and plain rows (type 0);
 * the row sends taps to the adapter's arrowClickListener.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;

public final class SettingTitleViewHolder extends SettingViewHolder {
    public final TextView titleText;

    public SettingTitleViewHolder(SettingAdapter settingAdapter, View view) {
        super(settingAdapter, view);
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        view.setOnClickListener(settingAdapter.arrowClickListener);
    }
}
