/*
 * Holder for the info row (type 4), which shows the setting's name and the adapter's language
 * name, with taps going to the adapter's rowClickListener.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;
import com.obrolix.main.bean.SettingBean;

public final class SettingInfoViewHolder extends SettingViewHolder {
    public final SettingAdapter adapter2;
    public final TextView titleText;
    public final TextView valueText;

    public SettingInfoViewHolder(SettingAdapter settingAdapter, View view) {
        super(settingAdapter, view);
        this.adapter2 = settingAdapter;
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        this.valueText = (TextView) view.findViewById(R.id.valueText);
        view.setOnClickListener(settingAdapter.rowClickListener);
    }

    @Override // app.post2.SettingViewHolder
    public final void bindItem(SettingBean settingBean, int i, Object obj) {
        super.bindItem(settingBean, i, obj);
        // With a payload (obj not null) the title is left as it is, while the language value is
        // written on every bind, so a payload bind touches only the value.
        if (obj == null) {
            this.titleText.setText(settingBean.getName());
        }
        this.valueText.setText(this.adapter2.languageName);
    }
}
