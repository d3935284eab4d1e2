// Stand-in for com.tencent.map.geolocation.TencentLocationRequest of the Tencent Location SDK: no
// registry serves that SDK. How often and in how much detail to locate.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval;
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        this.interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        this.requestLevel = level;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }
}
