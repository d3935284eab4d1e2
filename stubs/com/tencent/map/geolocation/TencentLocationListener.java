// Stand-in for com.tencent.map.geolocation.TencentLocationListener of the Tencent Location SDK:
// no registry serves that SDK. Hears location fixes and provider status.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is TencentLocation.ERROR_OK with a fix, else an error code and a null location. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
