/*
 * When onGranted is called, toggles the location tag on the create-post screen. If a location is
 * attached, it clears the flag and the stored info, restores the label and icon, and recomputes
 * the submit opacity. Otherwise it sets the flag, dims submit and starts a request whose result
 * reaches CreatePostLocationListener.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.helper.FeedbackHelper;

import com.obrolix.main.activity.CreatePostActivity;

public final class LocationToggleAction extends FeedbackHelper {
    public final CreatePostActivity activity;

    public LocationToggleAction(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        if (this.activity.hasLocationDraft) {
            this.activity.hasLocationDraft = false;
            this.activity.locationInfo = null;
            this.activity.locationText.setAlpha(1.0f);
            this.activity.locationText.setText(2131952039);
            this.activity.locationIcon.setImageResource(2131231240);
            if (this.activity.submitButton != null) {
                // After clearing, submit stays at 0.5 only for an empty body with no media;
                // otherwise it is set to 1.0.
                if (TextUtils.isEmpty(this.activity.contentEditText.getText().toString()) && !this.activity.hasMedia) {
                    this.activity.submitButton.setAlpha(0.5f);
                } else if (this.activity.hasLocationDraft && this.activity.locationInfo == null && !this.activity.hasMedia) {
                    this.activity.submitButton.setAlpha(0.5f);
                } else {
                    this.activity.submitButton.setAlpha(1.0f);
                }
            }
            return;
        }
        // Submit is dimmed before the request starts; CreatePostLocationListener can raise it
        // again once a fix with a city and district arrives.
        this.activity.locationInfo = null;
        this.activity.submitButton.setAlpha(0.5f);
        this.activity.hasLocationDraft = true;
        CreatePostActivity.requestCurrentLocation(this.activity);
        this.activity.locationIcon.setImageResource(2131231241);
    }
}
