package com.obrolix.common.bean;

import android.net.Uri;

/**
 * One cell of the video picker grid: type 0 is the record-with-camera cell (no uri), type 1 a
 * video of the device.
 */
public class ChooseVideoBean {
    private final int type;
    private final Uri uri;
    private long duration;
    private String durationString;
    private boolean checked;

    public ChooseVideoBean(int type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    /** Length in ms. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Length as shown on the cell, e.g. "01:05". */
    public String getDurationString() {
        return durationString;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
