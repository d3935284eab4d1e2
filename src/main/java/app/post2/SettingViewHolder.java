/*
 * Base for all settings holders, keeping the adapter and an optional divider view; its bindItem
 * hides the divider on the last row during a full bind.
 */
package app.post2;

import android.view.View;

import com.obrolix.main.R;
import com.obrolix.main.bean.SettingBean;

import list.BaseViewHolder;

public abstract class SettingViewHolder extends BaseViewHolder {
    public final SettingAdapter adapter;
    public final View divider;

    public SettingViewHolder(SettingAdapter settingAdapter, View view) {
        super(view);
        this.adapter = settingAdapter;
        this.divider = view.findViewById(R.id.divider);
    }

    public void bindItem(SettingBean settingBean, int i, Object obj) {
        // Only full binds (no payload) touch the divider, and layouts without R.id.divider give
        // null and are skipped. 4 is INVISIBLE, so the last row keeps its height; with 6 settings,
        // position 5 gets 4 and positions 0 to 4 get 0. The compare skips setting a value that is
        // already in place.
        if (obj == null) {
            int i2 = 0;
            View view = this.divider;
            if (view != null) {
                if (i == this.adapter.settings.size() - 1) {
                    i2 = 4;
                }
                if (view.getVisibility() != i2) {
                    view.setVisibility(i2);
                }
            }
        }
    }
}
