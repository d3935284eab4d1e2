/*
 * RecyclerView adapter for the settings screen that maps each SettingBean id to one of five view
 * types, inflates a matching holder and binds rows through the payload-aware onBindViewHolder.
 * Three SettingClickListener instances (kinds 0, 1 and 2) are shared by the arrow and title rows,
 * the switches, and the language info row. The owning SettingActivity must be assigned to activity
 * before the list is laid out, because the view-type and bind code read its cacheItemId. A payload
 * passed to notifyItemChanged lets switch and info rows refresh their value without redoing the
 * title and divider.
 */
package app.post2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrolix.common.custom.MySwitch;
import com.obrolix.main.R;
import com.obrolix.main.activity.SettingActivity;
import com.obrolix.main.bean.SettingBean;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import list.BaseViewHolder;
import app.choosevideo.AbsActivity;
import app.media.LocaleManager;

public final class SettingAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final SettingClickListener arrowClickListener;
    public SettingActivity activity;
    public final LayoutInflater inflater;
    /**
     * Chosen once in the constructor: "en" gives English, "jp" gives the Japanese name, and any
     * other value, null included, falls back to Simplified Chinese.
     */
    public final String languageName;
    /**
     * The list of SettingBean rows, held by reference; view type, bind and divider logic all index
     * into it.
     */
    public final ArrayList settings;
    public final SettingClickListener switchClickListener;
    /**
     * Text shown on the cache row; it is not final, so the owner can replace it and then rebind
     * that row.
     */
    public String subtitle;
    public final SettingClickListener rowClickListener;
    public final String version;

    public SettingAdapter(AbsActivity absActivity, ArrayList arrayList, String str, String str2) {
        this.settings = arrayList;
        // Shown as "V " plus this string on arrow rows other than the cache row.
        this.version = str;
        this.subtitle = str2;
        String language = LocaleManager.getInstance().getLanguage();
        this.languageName = "en".equals(language) ? "English" : "jp".equals(language) ? "日本語" : "简体中文";
        this.inflater = LayoutInflater.from(absActivity);
        this.arrowClickListener = new SettingClickListener(this, 0);
        this.switchClickListener = new SettingClickListener(this, 1);
        this.rowClickListener = new SettingClickListener(this, 2);
    }

    /** Rebinds the row at [position] (the notification switch after a return from settings). */
    public final void refreshItem(int position) {
        // No payload is passed, so the row is fully rebound, title and divider included.
        notifyItemChanged(position);
    }

    @Override 
    public final int getItemCount() {
        return this.settings.size();
    }

    @Override 
    public final int getItemViewType(int i) {
        SettingBean settingBean = (SettingBean) this.settings.get(i);
        // Type 1 (arrow) covers id 16 and the activity's cacheItemId, and this test runs first;
        // activity must already be set or this throws.
        if (settingBean.getId() == 16 || settingBean.getId() == this.activity.cacheItemId) {
            return 1;
        }
        // Ids -1, -2, -3 and -89 give type 3 (switch), -4 gives 4 (info), -5 gives 2 (section
        // title), and any other id gives 0 (plain row). For example, id -4 fails the first test,
        // enters this block and returns 4, and id 7 falls through to 0.
        if (settingBean.getId() != -1 && settingBean.getId() != -2 && settingBean.getId() != -3 && settingBean.getId() != -89) {
            if (settingBean.getId() == -4) {
                return 4;
            }
            if (settingBean.getId() == -5) {
                return 2;
            }
            return 0;
        }
        return 3;
    }

    @Override 
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Rows are bound in the payload overload below.
    }

    @Override 
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i, List list) {
        SettingBean settingBean;
        SettingViewHolder settingViewHolder = (SettingViewHolder) baseViewHolder;
        // Title holders serve both type 2 and type 0 rows; they are always fully bound and ignore
        // any payload.
        boolean z = settingViewHolder instanceof SettingTitleViewHolder;
        Object obj = null;
        ArrayList arrayList = this.settings;
        if (z) {
            SettingTitleViewHolder settingTitleViewHolder = (SettingTitleViewHolder) settingViewHolder;
            SettingBean settingBean2 = (SettingBean) arrayList.get(i);
            settingTitleViewHolder.bindItem(settingBean2, i, null);
            // The position tag tells the shared arrowClickListener which row was tapped.
            settingTitleViewHolder.itemView.setTag(Integer.valueOf(i));
            settingTitleViewHolder.titleText.setText(settingBean2.getName());
            return;
        }
        if (settingViewHolder instanceof SettingSwitchViewHolder) {
            // Only the first payload is used; with no payload obj stays null, and bindItem does a
            // full bind.
            if (!list.isEmpty()) {
                obj = list.get(0);
            }
            settingBean = (SettingBean) arrayList.get(i);
        } else {
            // A holder that is not a title, switch or info holder is the arrow holder for type 1.
            if (!(settingViewHolder instanceof SettingInfoViewHolder)) {
                SettingArrowViewHolder settingArrowViewHolder = (SettingArrowViewHolder) settingViewHolder;
                SettingBean settingBean3 = (SettingBean) arrayList.get(i);
                // Arrow rows ignore payloads and always get a full bind.
                settingArrowViewHolder.bindItem(settingBean3, i, null);
                settingArrowViewHolder.itemView.setTag(Integer.valueOf(i));
                settingArrowViewHolder.titleText.setText(settingBean3.getName());
                // The cache row shows the subtitle (the cache size). Other arrow rows show the
                // version with a "V " prefix.
                if (settingBean3.getId() == this.activity.cacheItemId) {
                    settingArrowViewHolder.valueText.setText(settingArrowViewHolder.adapter3.subtitle);
                    return;
                } else {
                    settingArrowViewHolder.valueText.setText("V " + settingArrowViewHolder.adapter3.version);
                    return;
                }
            }
            if (!list.isEmpty()) {
                obj = list.get(0);
            }
            settingBean = (SettingBean) arrayList.get(i);
        }
        // Switch and info rows arrive here with the first payload, or with null for a full bind.
        settingViewHolder.bindItem(settingBean, i, obj);
    }

    @Override 
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        SettingViewHolder settingViewHolder;
        // The view types come from getItemViewType: 1 is arrow, 3 is switch, 4 is info, 2 is
        // section title, and the default 0 reuses SettingTitleViewHolder with the plain
        // view_setting layout.
        if (i == 1) {
            inflate = this.inflater.inflate(R.layout.view_setting_arrow, viewGroup, false);
            settingViewHolder = new SettingArrowViewHolder(this, inflate);
        } else if (i == 3) {
            inflate = this.inflater.inflate(R.layout.view_setting_switch, viewGroup, false);
            SettingSwitchViewHolder switchViewHolder = new SettingSwitchViewHolder(this, inflate);
            settingViewHolder = switchViewHolder;
            // The switch holder's constructor sets none of its views, so its title and switch are
            // found here; only the switch gets a listener, and the row itself gets none.
            switchViewHolder.titleText = (TextView) inflate.findViewById(R.id.titleText);
            switchViewHolder.toggleSwitch = (MySwitch) inflate.findViewById(R.id.item_setting_switch);
            switchViewHolder.toggleSwitch.setOnClickListener(this.switchClickListener);
        } else if (i == 4) {
            inflate = this.inflater.inflate(R.layout.view_setting_info, viewGroup, false);
            settingViewHolder = new SettingInfoViewHolder(this, inflate);
        } else if (i == 2) {
            inflate = this.inflater.inflate(R.layout.view_setting_title, viewGroup, false);
            settingViewHolder = new SettingTitleViewHolder(this, inflate);
        } else {
            inflate = this.inflater.inflate(R.layout.view_setting, viewGroup, false);
            settingViewHolder = new SettingTitleViewHolder(this, inflate);
        }
        return settingViewHolder;
    }
}
