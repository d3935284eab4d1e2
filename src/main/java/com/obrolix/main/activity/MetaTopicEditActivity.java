/*
 * Editing screen for an existing topic's title, description and cover. The topic id comes from the
 * "DATA" extra, and the topic is loaded at once through TopicResultCallback kind 0. The
 * description field feeds a live length counter. Submit checks both text fields and shows a reused
 * loading dialog. It then either uploads a picked image through FileUploader, with title and
 * description held in DispatchFunction, or sends the edit directly with coverUrl through
 * ApiRequests.editTopic.
 */
package com.obrolix.main.activity;

import options.OptionPickHandler;

import app.clicks.SwitchingProvider;

import app.model.EntityAction;

import app.dispatch4.FileUploader;
import app.dispatch4.LocalMediaItem;

import app.media.LocalizedStrings;
import app.media.AppUtils;

import app.ui.listeners.DispatchFunction;
import listeners.TopicResultCallback;

import watchers.TextChangeWatcher;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.choosevideo.AbsActivity;

import java.io.File;
import java.util.ArrayList;

import app.refresh.DataHelperFactory;

import http.ApiRequests;

public class MetaTopicEditActivity extends AbsActivity implements View.OnClickListener {

    public String topicId;
    /**
     * The topic's cover address; while it is non-empty the edit sends it as is, even if a file was
     * picked.
     */
    public String coverUrl;
    public File imageFile;
    public EditText titleInput;
    public EditText contentInput;
    public TextView submitView;
    public ImageView coverView;
    public final DataHelperFactory uploadHelper = new DataHelperFactory(9, this);
    public TextView hintView;
    public String oldTitle;
    public String savedContent;
    public Dialog loadingDialog;

    @Override
    public final int getLayoutId() {
        return 2131558464;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131952190));
        titleInput = findViewById(2131362275);
        contentInput = findViewById(2131362273);
        submitView = findViewById(2131362236);
        coverView = findViewById(2131362215);
        hintView = findViewById(2131362994);
        findViewById(2131362068).setOnClickListener(this);
        findViewById(2131362121).setOnClickListener(this);
        TextChangeWatcher watcher = new TextChangeWatcher(6, this);
        contentInput.addTextChangedListener(watcher);
        topicId = getIntent().getStringExtra("DATA");
        // Loading starts in initView, and callback kind 0 receives the result.
        ApiRequests.loadTopic(topicId, new TopicResultCallback(this, 0));
    }

    public static final int DEFAULT_CODE = 0;

    /** The description changed (TextChangeWatcher 6): its length is shown. */
    @Override
    public void onWatchedTextChanged(int kind, android.text.Editable text) {
        // Example: typing "hello" shows 5, and a null text shows 0.
        hintView.setText(String.valueOf(text == null ? 0 : text.length()));
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == 2131362068) {
            AppUtils.showOptionsDialog(activity, new Integer[]{2131951662, 2131951716}, new OptionPickHandler(10, this));
        } else if (vid == 2131362121) {
            String title = titleInput.getText().toString();
            // Title and description are checked untrimmed, so text made only of spaces passes;
            // each missing field has its own toast and stops the submit.
            if (TextUtils.isEmpty(title)) {
                AppUtils.showToastById(2131952333);
                return;
            }
            String intro = contentInput.getText().toString();
            if (TextUtils.isEmpty(intro)) {
                AppUtils.showToastById(2131952332);
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createLoadingDialog(activity, "");
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // A picked image is uploaded first; else the edit keeps the topic's cover (or none).
            if (TextUtils.isEmpty(coverUrl) && imageFile != null) {
                if (imageFile != null) {
                    ArrayList<LocalMediaItem> fileList = new ArrayList<>();
                    LocalMediaItem item = new LocalMediaItem(imageFile, 0);
                    fileList.add(item);
                    // The upload uses EntityAction kind 11 and SwitchingProvider kind 10, while
                    // DispatchFunction kind 0 holds title and intro.
                    EntityAction fileAction = new EntityAction(11);
                    DispatchFunction resultHandler = new DispatchFunction(this, title, intro, 0);
                    SwitchingProvider provider = new SwitchingProvider(10, this);
                    FileUploader.uploadFiles(fileList, (kotlin.jvm.functions.Function1) fileAction, (kotlin.jvm.functions.Function1) resultHandler, (kotlin.jvm.functions.Function0) provider);
                }
            } else {
                // Reached when coverUrl is set or no file is picked; with an empty coverUrl and no
                // file, the edit goes out with an empty cover.
                TopicResultCallback callback = new TopicResultCallback(this, 3);
                ApiRequests.editTopic(topicId, title, coverUrl, intro, callback);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissing first keeps a loading dialog that is still showing from outliving the
        // activity window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
