/*
 * Builds the settings list as a fixed sequence of SettingBean rows, each tagged with an integer
 * id, and passes them to SettingAdapter together with the app version and the image cache size;
 * the adapter also gets this activity back through its activity field. The notification row is
 * kept in a field, so onResume can read the system notification state again and redraw position 0.
 * The policy links sit as nested SettingPolicyBean entries inside one group row.
 * showClearCacheDialog builds a confirmation dialog whose callback is a ClickAction bound to this
 * activity.
 */
package com.obrolix.main.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.main.R;
import com.obrolix.main.bean.SettingBean;
import com.obrolix.main.bean.SettingPolicyBean;

import app.notification.NotificationHelper;

import app.helper.FeedbackHelper;

import app.choosevideo.AbsActivity;
import app.media.AppSettings;
import app.media.AppUtils;
import app.media.CommonDialog;
import app.media.LocaleManager;
import app.media.LocalizedStrings;
import app.post2.SettingAdapter;
import app.sort.ClickAction;

import app.clicks.ClickHandler;

import app.binding.ButtonItemBinding;

import app.account.AccountManager;
import app.base.AnimationConfig;
import app.common.ClipboardHolder;

import app.api.PostApi;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends AbsActivity {

    /**
     * Position of the notification row, which initViews adds first to the list.
     */
    public static final int FIRST_POSITION = 0;

    /**
     * Row id of the clear-cache entry; initViews sets it to 666 before building the list.
     */
    public int cacheItemId;
    public SettingAdapter settingsAdapter;
    /**
     * Kept so onResume can update the same object the adapter displays.
     */
    public SettingBean notificationBean;
    public Handler handler;

    /**
     * The dialog has no title, uses the alternate theme and can be cancelled; confirming runs
     * ClickAction id 18 on this activity.
     */
    public final void showClearCacheDialog() {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.contentText = LocalizedStrings.getString(R.string.dialog_str_3);
        commonDialog.rightButtonText = LocalizedStrings.getString(R.string.sure_clean);
        commonDialog.cancelable = true;
        commonDialog.hideTitle = true;
        commonDialog.useAltTheme = true;
        commonDialog.callback = new ClickAction(18, this);
        commonDialog.createDialog().show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public final void initViews() {
        findViewById(R.id.mainAppBarLayout).setBackgroundColor(Color.TRANSPARENT);
        // Has to be set before the clear-cache bean below reads it.
        cacheItemId = 666;
        setToolbarTitle(LocalizedStrings.getString(R.string.setting));
        findViewById(R.id.mainToolbar).setOnClickListener(new ClickHandler(9, this));

        RecyclerView recycler = findViewById(R.id.mainRecyclerView);
        recycler.setHasFixedSize(true);
        // Orientation 1 is vertical, and the list is not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(this, 1, false));

        ArrayList<SettingBean> settingBeans = new ArrayList<>();

        notificationBean = new SettingBean();
        notificationBean.setId(-89);
        notificationBean.setHref("");
        SettingBean item = notificationBean;
        AnimationConfig companion = ClipboardHolder.Companion;
        // The switch shows whether the system currently lets this app post notifications.
        item.setChecked(new NotificationHelper(FeedbackHelper.getContext()).notificationManager.areNotificationsEnabled());
        notificationBean.setName(LocalizedStrings.getString(R.string.system_notification));
        settingBeans.add(notificationBean);

        SettingBean msgRingBean = new SettingBean();
        msgRingBean.setId(-2);
        msgRingBean.setName(LocalizedStrings.getString(R.string.msg_ring));
        // The message ring switch reads "imMsgRing" from the app preferences and is on when the
        // key was never saved.
        msgRingBean.setChecked(((SharedPreferences) AppSettings.getPreferences().preferences).getBoolean("imMsgRing", true));
        settingBeans.add(msgRingBean);

        SettingBean msgBoxBean = new SettingBean();
        msgBoxBean.setId(-4);
        msgBoxBean.setName(LocalizedStrings.getString(R.string.msg_box));
        settingBeans.add(msgBoxBean);

        SettingBean policyGroupBean = new SettingBean();
        // Group row 14 carries the three policy entries, ids 1 to 3, through setList instead of an
        // href.
        policyGroupBean.setId(14);
        ArrayList<SettingPolicyBean> policyList = new ArrayList<>();

        SettingPolicyBean termsOfService = new SettingPolicyBean();
        termsOfService.setId(1);
        termsOfService.setName(LocalizedStrings.getString(R.string.service_agreement));
        termsOfService.setHref(LocaleManager.getTermsUrl());
        policyList.add(termsOfService);

        SettingPolicyBean privacyPolicy = new SettingPolicyBean();
        privacyPolicy.setId(2);
        privacyPolicy.setName(LocalizedStrings.getString(R.string.privacy_policy));
        privacyPolicy.setHref(LocaleManager.getPrivacyPolicyUrl());
        policyList.add(privacyPolicy);

        SettingPolicyBean communityGuidelines = new SettingPolicyBean();
        communityGuidelines.setId(3);
        communityGuidelines.setName(LocalizedStrings.getString(R.string.community_guidelines));
        String guidelinesUrl;
        // Chinese locales get the Chinese guidelines page; every other locale gets the English
        // one.
        if (LocaleManager.isChinese()) {
            guidelinesUrl = LocaleManager.docsUrl("https://policy-docs.example/zh/policy/community-standards");
        } else {
            LocaleManager.isEnglish();
            guidelinesUrl = LocaleManager.docsUrl("https://policy-docs.example/en/policies/community-standards");
        }
        communityGuidelines.setHref(guidelinesUrl);
        policyList.add(communityGuidelines);

        policyGroupBean.setList(policyList);
        policyGroupBean.setName(LocalizedStrings.getString(R.string.policies));
        settingBeans.add(policyGroupBean);

        SettingBean helpBean = new SettingBean();
        helpBean.setId(17);
        helpBean.setName(LocalizedStrings.getString(R.string.help));
        settingBeans.add(helpBean);

        SettingBean feedbackBean = new SettingBean();
        feedbackBean.setId(15);
        feedbackBean.setName(LocalizedStrings.getString(R.string.feedback));
        settingBeans.add(feedbackBean);

        SettingBean clearCacheBean = new SettingBean();
        clearCacheBean.setId(cacheItemId);
        clearCacheBean.setHref("");
        clearCacheBean.setName(LocalizedStrings.getString(R.string.clean_cache));
        settingBeans.add(clearCacheBean);

        SettingBean logoutBean = new SettingBean();
        logoutBean.setId(18);
        logoutBean.setName(LocalizedStrings.getString(R.string.log_out));
        settingBeans.add(logoutBean);

        SettingBean aboutBean = new SettingBean();
        aboutBean.setId(16);
        aboutBean.setName(LocalizedStrings.getString(R.string.about_app));
        settingBeans.add(aboutBean);

        AbsActivity act = this;
        // The version name is cached in the static AppUtils.lastText and read from the package
        // manager only while that is empty; if the lookup fails it stays empty, so the next visit
        // tries again.
        if (TextUtils.isEmpty(AppUtils.lastText)) {
            try {
                AppUtils.lastText = FeedbackHelper.getContext().getPackageManager().getPackageInfo(AccountManager.packageName, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String version = AppUtils.lastText;
        // Measured once here and handed to the adapter as a ready-made string.
        String cacheSize = getImageCacheSize();

        settingsAdapter = new SettingAdapter(act, settingBeans, version, cacheSize);
        settingsAdapter.activity = this;
        recycler.setAdapter(settingsAdapter);
    }

    /**
     * Sums the image disk cache folder under the app cache directory and formats the size for
     * display; any exception yields an empty string.
     */
    public static String getImageCacheSize() {
        try {
            AnimationConfig companion = ClipboardHolder.Companion;
            File cacheDir = new File(FeedbackHelper.getContext().getApplicationContext().getCacheDir() + "/image_manager_disk_cache");
            return AppUtils.formatFileSize(ButtonItemBinding.getFolderSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onResume() {
        // Skipped until initViews has built the adapter. After that, each return to the screen
        // syncs the switch again, e.g. after notification permission was changed in system
        // settings, and only row 0 is redrawn.
        if (settingsAdapter != null) {
            SettingBean item = notificationBean;
            AnimationConfig companion = ClipboardHolder.Companion;
            item.setChecked(new NotificationHelper(FeedbackHelper.getContext()).notificationManager.areNotificationsEnabled());
            settingsAdapter.refreshItem(0);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Drops pending messages only when a handler was assigned.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        String signKey = PostApi.signKey;
        super.onDestroy();
    }
}
