// Stand-in for com.tencent.map.geolocation.TencentLocation of the Tencent Location SDK: no
// registry serves that SDK. One location fix with its administrative area.
package com.tencent.map.geolocation;

public class TencentLocation {
    /** The fix is valid. */
    public static final int ERROR_OK = 0;
    /** The user has not agreed to the privacy terms (setUserAgreePrivacy). */
    public static final int ERROR_PRIVACY_NOT_AGREED = 1;
    /** No location is available (the stand-in has none set). */
    public static final int ERROR_NO_LOCATION = 404;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final long time;

    public TencentLocation(double latitude, double longitude, String city, String district, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "TencentLocation{" + latitude + "," + longitude + " " + city + " " + district + "}";
    }
}
