// Stand-in for com.tencent.map.geolocation.TencentLocationManager of the Tencent Location SDK: no
// registry serves that SDK, and tests have no position. A single fresh request is answered on the
// given looper with the location a test or the start command set, or with ERROR_NO_LOCATION when
// none is set. Set it with setStandInLocation(...) or the system property
// "tencent.location.standin" = "latitude,longitude,city,district".
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    public static final String LOCATION_PROPERTY = "tencent.location.standin";

    private static volatile TencentLocationManager sInstance;
    private static volatile boolean sUserAgreedPrivacy;
    private static volatile TencentLocation sStandInLocation;

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TencentLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new TencentLocationManager();
                }
            }
        }
        return sInstance;
    }

    public static void setUserAgreePrivacy(boolean agreed) {
        sUserAgreedPrivacy = agreed;
    }

    /** The location answered from now on (for tests). */
    public static void setStandInLocation(double latitude, double longitude, String city, String district) {
        sStandInLocation = new TencentLocation(latitude, longitude, nonNull(city), nonNull(district), 0L);
    }

    public static void clearStandInLocation() {
        sStandInLocation = null;
    }

    /** Answers once on looper (the main looper when null); returns 0 when the request is taken. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            return 1;
        }
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        handler.post(() -> {
            if (!sUserAgreedPrivacy) {
                listener.onLocationChanged(null, TencentLocation.ERROR_PRIVACY_NOT_AGREED, "privacy terms not agreed");
                return;
            }
            TencentLocation location = currentLocation();
            if (location == null) {
                listener.onLocationChanged(null, TencentLocation.ERROR_NO_LOCATION, "no location available");
            } else {
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    private static TencentLocation currentLocation() {
        TencentLocation set = sStandInLocation;
        if (set != null) {
            return new TencentLocation(set.getLatitude(), set.getLongitude(), set.getCity(), set.getDistrict(),
                    System.currentTimeMillis());
        }
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 ? parts[2].trim() : "";
            String district = parts.length > 3 ? parts[3].trim() : "";
            return new TencentLocation(latitude, longitude, city, district, System.currentTimeMillis());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
