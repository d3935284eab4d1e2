/*
 * Receives location fixes for the create-post screen. While the activity's hasLocationDraft flag
 * is set, it stores each usable fix as both the raw location and a LocationInfo, shows it as
 * "city·district" and recomputes the submit button's opacity. Status updates are ignored.
 */
package app.ui.listeners;

import android.text.TextUtils;

import com.obrolix.common.bean.LocationInfo;
import com.obrolix.main.activity.CreatePostActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public final class CreatePostLocationListener implements TencentLocationListener {
    public final CreatePostActivity activity;

    public CreatePostLocationListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatusUpdate(String name, int status, String descr) {
    }

    @Override
    public final void onLocationChanged(TencentLocation location, int error, String reason) {
        if (this.activity.hasLocationDraft) {
            // A nonzero error code drops the update, and this method makes no new request.
            if (error != 0) {
                return;
            }
            // A fix without a city or district is not stored. A new location request is issued
            // instead, so incomplete fixes keep triggering requests until one carries both fields.
            if (location == null || location.getCity() == null || location.getDistrict() == null) {
                CreatePostActivity.requestCurrentLocation(this.activity);
                return;
            }
            this.activity.currentLocation = location;
            this.activity.locationInfo = new LocationInfo(location.getLongitude(), location.getLatitude(), location.getCity(), location.getDistrict());
            this.activity.locationText.setAlpha(1.0f);
            this.activity.locationText.setText(location.getCity() + "·" + location.getDistrict());
            // With locationInfo just set, the button ends at 0.5 only when the body is empty and
            // no media is attached; otherwise it is set to 1.0.
            if (this.activity.submitButton != null) {
                if (TextUtils.isEmpty(this.activity.contentEditText.getText().toString()) && !this.activity.hasMedia) {
                    this.activity.submitButton.setAlpha(0.5f);
                } else if (this.activity.hasLocationDraft && this.activity.locationInfo == null) {
                    this.activity.submitButton.setAlpha(0.5f);
                } else {
                    this.activity.submitButton.setAlpha(1.0f);
                }
            }
        }
    }
}
