// Stand-in for com.ss.ttvideoengine.source.VidPlayAuthTokenSource of the ByteDance/BytePlus VOD
// SDK (TTSDK): no registry serves that SDK. A source named by vid and play-auth token; the real
// engine turns it into URLs through the VOD play-info service, which the stand-in does not have,
// so the stand-in engine answers such a source with an error.
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class VidPlayAuthTokenSource implements StrategySource {
    private final String vid;
    private final String playAuthToken;
    private final String encodeType;
    private final Resolution resolution;

    private VidPlayAuthTokenSource(String vid, String playAuthToken, String encodeType, Resolution resolution) {
        this.vid = vid;
        this.playAuthToken = playAuthToken;
        this.encodeType = encodeType;
        this.resolution = resolution;
    }

    @Override
    public String vid() {
        return vid;
    }

    public String playAuthToken() {
        return playAuthToken;
    }

    public String encodeType() {
        return encodeType;
    }

    public Resolution resolution() {
        return resolution;
    }

    @Override
    public String toString() {
        return "VidPlayAuthTokenSource{vid=" + vid + ", encodeType=" + encodeType + ", resolution=" + resolution + "}";
    }

    public static class Builder {
        private String vid;
        private String playAuthToken;
        private String encodeType;
        private Resolution resolution;

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setPlayAuthToken(String playAuthToken) {
            this.playAuthToken = playAuthToken;
            return this;
        }

        public Builder setEncodeType(String encodeType) {
            this.encodeType = encodeType;
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public VidPlayAuthTokenSource build() {
            return new VidPlayAuthTokenSource(vid, playAuthToken, encodeType, resolution);
        }
    }
}
