// Stand-in for com.ss.ttvideoengine.utils.Error of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. An engine error: where it came from, a code and a description.
package com.ss.ttvideoengine.utils;

public class Error {
    public static final String DOMAIN_STAND_IN = "kTTVideoErrorDomainStandIn";

    /** The source is missing or names nothing to play. */
    public static final int CODE_EMPTY_SOURCE = -100;
    /** The source could not be reached or opened. */
    public static final int CODE_UNREACHABLE = -101;
    /** The source was reached but holds no data. */
    public static final int CODE_EMPTY_MEDIA = -102;
    /** The source kind needs a service the stand-in does not have (VOD play-info for vids). */
    public static final int CODE_UNSUPPORTED_SOURCE = -103;
    /** The licence does not grant playback ("vod_play"). */
    public static final int CODE_NOT_LICENSED = -104;

    public final String domain;
    public final int code;
    public final String description;

    public Error(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", description=" + description + "}";
    }
}
