/*
 * Collects a feedback message with up to three optional images and sends it. Tapping one of the
 * three image slots stores that slot in selectedIndex and then opens a two-option picker.
 * imageFiles holds one file per slot, with null for an empty slot. Submitting needs non-empty text
 * and shows a shared loading dialog. With images attached, it uploads them through FileUploader
 * and hands the text to the result handler; with no images, it posts the text straight to
 * ApiRequests.submitFeedback. The loading dialog is created once, reused, and dismissed in
 * onDestroy.
 */
package com.obrolix.main.activity;

import app.helper.ResolutionResult;

import app.clicks.SwitchingProvider;

import app.model.EntityAction;

import app.dispatch4.FileUploader;
import app.dispatch4.LocalMediaItem;
import app.dispatch4.ActionHandler;

import app.media.ConfigBuilder;
import app.media.LocalizedStrings;
import app.media.AppUtils;

import http.ApiRequests;

import listeners.FeedbackCallback;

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

public class FeedbackActivity extends AbsActivity implements View.OnClickListener {

    public final ConfigBuilder helper = new ConfigBuilder(9, this);
    public EditText feedbackInput;
    public TextView submitView;
    /**
     * imageViews and imageFiles are parallel three-slot arrays, and slot i of imageFiles stays
     * null until a file is set for it.
     */
    public ImageView[] imageViews;
    public File[] imageFiles;
    /**
     * The slot (0 to 2) last tapped; it is set before the picker opens.
     */
    public int selectedIndex;
    public Dialog loadingDialog;

    @Override
    public final int getLayoutId() {
        return 2131558449;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131951883));
        feedbackInput = findViewById(2131362273);
        submitView = findViewById(2131362236);
        imageViews = new ImageView[3];
        imageFiles = new File[3];
        imageViews[0] = findViewById(2131362991);
        imageViews[1] = findViewById(2131362992);
        imageViews[2] = findViewById(2131362993);
        findViewById(2131362093).setOnClickListener(this);
        findViewById(2131362094).setOnClickListener(this);
        findViewById(2131362095).setOnClickListener(this);
        findViewById(2131362121).setOnClickListener(this);
        TextChangeWatcher watcher = new TextChangeWatcher(3, this);
        feedbackInput.addTextChangedListener(watcher);
    }

    /**
     * Opens a two-option dialog whose choice goes to ResolutionResult kind 8; every caller in
     * onClick sets selectedIndex first.
     */
    public final void requestImagePermission() {
        AppUtils.showOptionsDialog(activity, new Integer[]{2131951662, 2131951716}, new ResolutionResult(8, this));
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The three slot buttons map to indexes 0, 1 and 2 in that order.
        if (vid == 2131362093) {
            selectedIndex = 0;
            requestImagePermission();
        } else if (vid == 2131362094) {
            selectedIndex = 1;
            requestImagePermission();
        } else if (vid == 2131362095) {
            selectedIndex = 2;
            requestImagePermission();
        } else if (vid == 2131362121) {
            String content = feedbackInput.getText().toString();
            // Empty text stops the submit with a toast, whatever images are attached.
            if (!TextUtils.isEmpty(content)) {
                // The dialog is built on the first submit and reused, and the isShowing check
                // keeps repeated taps from showing it twice.
                if (loadingDialog == null) {
                    loadingDialog = AppUtils.createLoadingDialog(activity, "");
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                ArrayList<LocalMediaItem> fileList = new ArrayList<>();
                // Empty slots are skipped, but sortIndex keeps the slot number: with files only in
                // slots 0 and 2, the list holds two items with sortIndex 0 and 2.
                for (int i = 0; i < imageFiles.length; i++) {
                    File file = imageFiles[i];
                    if (file != null) {
                        LocalMediaItem item = new LocalMediaItem(file, 0);
                        item.sortIndex = i;
                        fileList.add(item);
                    }
                }
                if (!fileList.isEmpty()) {
                    EntityAction fileAction = new EntityAction(9);
                    // FileUploader gets the file list plus three callbacks, and the feedback text
                    // goes with ActionHandler kind 3.
                    ActionHandler resultHandler = new ActionHandler(3, this, content);
                    SwitchingProvider provider = new SwitchingProvider(5, this);
                    FileUploader.uploadFiles(fileList, (kotlin.jvm.functions.Function1) fileAction, (kotlin.jvm.functions.Function1) resultHandler, (kotlin.jvm.functions.Function0) provider);
                } else {
                    // With no images the text is sent directly, and the three string arguments
                    // after it are empty.
                    ApiRequests.submitFeedback(content, "", "", "", new FeedbackCallback(this, 1));
                }
            } else {
                AppUtils.showToastById(2131952330);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps a loading dialog that is still showing from
        // outliving the activity window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
