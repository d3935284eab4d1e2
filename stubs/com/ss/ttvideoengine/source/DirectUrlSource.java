// Stand-in for com.ss.ttvideoengine.source.DirectUrlSource of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. A source played straight from URLs, each with its
// encoding and cache key.
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectUrlSource implements StrategySource {
    private final String vid;
    private final List<UrlItem> items;

    private DirectUrlSource(String vid, List<UrlItem> items) {
        this.vid = vid;
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public String vid() {
        return vid;
    }

    public List<UrlItem> items() {
        return items;
    }

    /** The first item's URL, or null when there is none. */
    public String firstUrl() {
        return items.isEmpty() ? null : items.get(0).url();
    }

    @Override
    public String toString() {
        return "DirectUrlSource{vid=" + vid + ", items=" + items + "}";
    }

    public static class Builder {
        private String vid;
        private final List<UrlItem> items = new ArrayList<>();

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder addItem(UrlItem item) {
            if (item != null) {
                items.add(item);
            }
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(vid, items);
        }
    }

    public static class UrlItem {
        private final String url;
        private final String cacheKey;
        private final String encodeType;

        private UrlItem(String url, String cacheKey, String encodeType) {
            this.url = url;
            this.cacheKey = cacheKey;
            this.encodeType = encodeType;
        }

        public String url() {
            return url;
        }

        public String cacheKey() {
            return cacheKey;
        }

        public String encodeType() {
            return encodeType;
        }

        @Override
        public String toString() {
            return "UrlItem{url=" + url + ", cacheKey=" + cacheKey + ", encodeType=" + encodeType + "}";
        }

        public static class Builder {
            private String url;
            private String cacheKey;
            private String encodeType;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setCacheKey(String cacheKey) {
                this.cacheKey = cacheKey;
                return this;
            }

            public Builder setEncodeType(String encodeType) {
                this.encodeType = encodeType;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url, cacheKey, encodeType);
            }
        }
    }
}
