/*
 * Holder for switch rows (type 3). SettingAdapter.onCreateViewHolder assigns its title and switch
 * views, not this constructor, so bindItem relies on that step having run.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.common.custom.MySwitch;
import com.obrolix.main.bean.SettingBean;

public final class SettingSwitchViewHolder extends SettingViewHolder {
    public TextView titleText;
    public MySwitch toggleSwitch;

    @Override // app.post2.SettingViewHolder
    public final void bindItem(SettingBean settingBean, int i, Object obj) {
        super.bindItem(settingBean, i, obj);
        MySwitch mySwitch = this.toggleSwitch;
        // The title and position tag are set only on a full bind, while the checked state comes
        // from the bean on every bind, so a payload notify just brings the switch back in line
        // with the bean.
        if (obj == null) {
            this.titleText.setText(settingBean.getName());
            // switchClickListener is attached to this switch, and this tag gives it the row's
            // position.
            mySwitch.setTag(Integer.valueOf(i));
        }
        mySwitch.setChecked(settingBean.isChecked());
    }

    public SettingSwitchViewHolder(SettingAdapter settingAdapter, View view) {
        super(settingAdapter, view);
    }
}
