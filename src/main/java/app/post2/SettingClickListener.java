/*
 * Handles taps in the settings list of the screen that owns the adapter. Kind 2 opens the language
 * picker without reading any tag. Kinds 0 and 1 read the row's position from the tapped view's tag
 * and look up that row's SettingBean in the adapter's settings list. Kind 1 then either flips a
 * switch or sends the user to the system notification settings. Kind 0 chooses its action by the
 * row's id: it can open a screen, a dialog or the in-app browser, or end both the account and IM
 * sessions.
 */
package app.post2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.obrolix.common.activity.WebViewActivity;
import com.obrolix.main.activity.ChooseLanguageActivity;
import com.obrolix.main.activity.FeedbackActivity;
import com.obrolix.main.activity.SettingActivity;
import com.obrolix.main.bean.SettingBean;
import com.obrolix.main.bean.SettingPolicyBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

import app.account.AccountManager;
import app.adapters.TaggedCallback;
import app.chat3.ChatManager;
import app.chat3.ChatManagerProvider;
import app.media.AppSettings;
import app.media.LocaleManager;

/**
 * Clicks of the settings list, by kind: 0 arrow and title rows, 1 switches, 2 the language row.
 * Rows and switches carry their position as tag.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final int kind;

    public SettingClickListener(SettingAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingActivity activity = this.adapter.activity;
        // With no screen attached to the adapter there is nothing to start activities from, so the
        // tap is ignored.
        if (activity == null) {
            return;
        }
        // The language row is handled before the tag is read, so it works even when its view
        // carries no position tag.
        if (this.kind == 2) {
            activity.startActivity(new Intent(activity, ChooseLanguageActivity.class));
            return;
        }
        Object tag = view.getTag();
        // A null or non-Integer tag would fail when unboxed on the next line, so such taps do
        // nothing.
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        SettingBean bean = (SettingBean) this.adapter.settings.get(position);
        if (this.kind == 1) {
            if (bean.getId() == -89) {
                // Notifications are switched in the system settings; onResume reads the result.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
            } else {
                // The bean is updated before refreshItem, so the redrawn row shows the new state.
                // Every switch other than -89 is stored under "imMsgRing".
                boolean checked = !bean.isChecked();
                bean.setChecked(checked);
                ((SharedPreferences) AppSettings.getPreferences().preferences).edit().putBoolean("imMsgRing", checked).apply();
                this.adapter.refreshItem(position);
            }
            return;
        }
        // The clear-cache id comes from the activity, not a constant. It is checked before the
        // switch, so it wins even if it equals one of the case ids.
        if (bean.getId() == activity.cacheItemId) {
            activity.showClearCacheDialog();
            return;
        }
        switch (bean.getId()) {
            case 14:
                showPolicies(activity, bean.getList());
                return;
            case 15:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                return;
            case 17:
                // Help: the guide, in the app's language.
                WebViewActivity.launch(activity, LocaleManager.docsUrl(LocaleManager.isChinese() ? "https://docs.example/guide/" : "https://docs.example/guide-en/"));
                return;
            case 18:
                // Order matters here: the account logs out, then the IM logout is sent with its
                // callback. The login screen is then started by class name with needReopenMain
                // set, and the settings screen finishes so Back cannot return to it.
                AccountManager.getInstance().logout();
                ChatManager chatManager = (ChatManager) ChatManagerProvider.getInstance();
                V2TIMManager.getInstance().logout(new TaggedCallback(13, chatManager));
                Intent intent = new Intent();
                intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.UserLoginActivity");
                intent.putExtra("needReopenMain", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                // Rows with no case of their own open their href. A null or empty href makes the
                // tap do nothing.
                if (bean.getHref() != null && !bean.getHref().isEmpty()) {
                    WebViewActivity.launch(activity, bean.getHref());
                }
        }
    }

    /** Lists the policy documents; a pick opens it in the in-app browser. */
    private static void showPolicies(SettingActivity activity, List<SettingPolicyBean> policies) {
        // With no policies no dialog is shown.
        if (policies == null || policies.isEmpty()) {
            return;
        }
        // Names keep the list's order, so the picked index `which` selects the same policy's href.
        CharSequence[] names = new CharSequence[policies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = policies.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> WebViewActivity.launch(activity, policies.get(which).getHref()))
                .show();
    }
}
