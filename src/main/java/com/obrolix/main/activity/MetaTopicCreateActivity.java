/*
 * Form for creating a topic from a title and a cover image, or for renaming an existing topic when
 * topicId is set. Title edits call updateSubmitState, which enables submit only when both a title
 * and a cover exist. Submitting needs ready to be true and shows a reused loading dialog. It then
 * either uploads the cover through FileUploader, with the title handed to the result handler, or
 * calls ApiRequests.updateTopic. Another row opens SetPhoneActivity with bindStatus, and every
 * onResume requests fresh user data through TopicUpdateCallback kind 0.
 */
package com.obrolix.main.activity;

import app.clicks.SwitchingProvider;

import app.dispatch4.FileUploader;
import app.dispatch4.LocalMediaItem;
import app.dispatch4.ActionHandler;

import app.media.LocalizedStrings;
import app.media.AppUtils;

import app.model.EntityAction;

import listeners.TopicUpdateCallback;

import app.config.AnalysisConfigBuilder;

import http.ApiRequests;

import watchers.TextChangeWatcher;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.refresh.DataHelperFactory;

import app.choosevideo.AbsActivity;

import java.io.File;
import java.util.ArrayList;

public class MetaTopicCreateActivity extends AbsActivity implements View.OnClickListener {

    public EditText titleInput;
    public TextView statusView;
    public ImageView coverView;
    /**
     * The chosen cover; updateSubmitState keeps submit disabled while this is null.
     */
    public File imageFile;
    /**
     * Empty means a new topic is created; non-empty turns submit into a title update of that
     * topic.
     */
    public String topicId;
    public Dialog loadingDialog;
    public View containerView;
    /**
     * Must be true, or submit only shows a toast.
     */
    public boolean ready;
    public final DataHelperFactory uploadCallback = new DataHelperFactory(9, this);
    /**
     * Sent to SetPhoneActivity as the "hasBind" extra.
     */
    public int bindStatus = 0;
    public View submitView;

    @Override
    public final int getLayoutId() {
        return 2131558463;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131951843));
        View topLayout = findViewById(2131362394);
        topLayout.setBackgroundColor(0);
        findViewById(2131362428).setOnClickListener(this);
        titleInput = findViewById(2131362284);
        TextChangeWatcher watcher = new TextChangeWatcher(5, this);
        titleInput.addTextChangedListener(watcher);
        statusView = findViewById(2131362753);
        coverView = findViewById(2131362988);
        findViewById(2131362122).setOnClickListener(this);
        containerView = findViewById(2131362481);
        submitView = findViewById(2131362079);
        submitView.setOnClickListener(this);
    }

    // Submit is enabled only when a title and a cover image are present.
    public static void updateSubmitState(MetaTopicCreateActivity activity) {
        // The title is trimmed, so "  " counts as empty. Example: the title "News" with no cover
        // still disables submit.
        boolean enable = true;
        String title = activity.titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title))
            enable = false;
        if (activity.imageFile == null)
            enable = false;
        // While submitView is null nothing changes.
        if (activity.submitView != null) {
            activity.submitView.setEnabled(enable);
        }
    }

    public static final int DEFAULT_CODE = 0;

    /** The title changed (TextChangeWatcher 5): submit follows it. */
    @Override
    public void onWatchedTextChanged(int kind, android.text.Editable text) {
        updateSubmitState(this);
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == 2131362428) {
            Intent intent = new Intent(activity, SetPhoneActivity.class);
            intent.putExtra("hasBind", bindStatus);
            startActivity(intent);
        } else if (vid == 2131362079) {
            // This is checked before the dialog opens, so a blocked submit leaves no spinner
            // showing.
            if (!ready) {
                AppUtils.showToast(getString(2131952275));
                return;
            }
            String title = titleInput.getText().toString().trim();
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createLoadingDialog(activity, "");
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // With an empty topicId the list holds the cover when one is set, and the title goes
            // to ActionHandler kind 4 along with the other callbacks.
            if (TextUtils.isEmpty(topicId)) {
                ArrayList<LocalMediaItem> fileList = new ArrayList<>();
                if (imageFile != null) {
                    LocalMediaItem item = new LocalMediaItem(imageFile, 0);
                    fileList.add(item);
                }
                EntityAction fileAction = new EntityAction(10);
                ActionHandler resultHandler = new ActionHandler(4, this, title);
                SwitchingProvider provider = new SwitchingProvider(9, this);
                FileUploader.uploadFiles(fileList, (kotlin.jvm.functions.Function1) fileAction, (kotlin.jvm.functions.Function1) resultHandler, (kotlin.jvm.functions.Function0) provider);
            } else {
                // A rename skips the upload and sends only the trimmed title and topicId.
                TopicUpdateCallback callback = new TopicUpdateCallback(this, 2);
                ApiRequests.updateTopic(title, topicId, callback);
            }
        } else if (vid == 2131362122) {
            // The cover picker is a two-option dialog whose choice goes to AnalysisConfigBuilder
            // kind 9.
            AppUtils.showOptionsDialog(activity, new Integer[]{2131951662, 2131951716}, new AnalysisConfigBuilder(9, this));
        }
    }

    @Override
    public final void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after SetPhoneActivity closes, so the
        // request is repeated each time.
        TopicUpdateCallback callback = new TopicUpdateCallback(this, 0);
        ApiRequests.refreshUserData(callback);
    }
}
