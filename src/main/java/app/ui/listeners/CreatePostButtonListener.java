/*
 * Handles three create-post buttons, chosen by kind, that switch between the photo picker and a
 * second picker view. Kinds 0 and the default first call AppUtils.canTriggerNow() and do nothing
 * when it returns false, while kind 1 always runs.
 */
package app.ui.listeners;

import android.view.View;

import app.media.AppUtils;

import com.obrolix.main.activity.CreatePostActivity;

public final class CreatePostButtonListener implements View.OnClickListener {
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostButtonListener(CreatePostActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreatePostActivity activity;
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    activity = this.activity;
                    // Asks for a title built from the current body text, passing true as the flag.
                    CreatePostActivity.requestAiTitle(activity, activity.contentEditText.getText().toString(), true);
                    return;
                }
                return;
            case 1:
                activity = this.activity;
                // Hides the picker view (GONE), requests a title from the body, then shows the
                // photo picker, which is the reverse of the default branch.
                activity.pickerView.setVisibility(8);
                CreatePostActivity.requestAiTitle(activity, activity.contentEditText.getText().toString(), true);
                activity.photoPickerView.setVisibility(0);
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    activity = this.activity;
                    // Shows the picker view and hides the photo picker, copies the generate-title
                    // button's label into the title field, and routes the picker's clicks to the
                    // activity's video option listener.
                    activity.pickerView.setVisibility(0);
                    activity.titleEditText.setText(activity.generateTitleButton.getText());
                    activity.photoPickerView.setVisibility(8);
                    activity.pickerView.setOnClickListener(activity.videoOptionListener);
                    return;
                }
                return;
        }
    }
}
