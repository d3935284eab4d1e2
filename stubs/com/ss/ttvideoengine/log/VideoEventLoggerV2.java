// Stand-in for com.ss.ttvideoengine.log.VideoEventLoggerV2 of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Collects an engine's event features in memory; a flush
// sends nothing (there is no log server) and just clears them.
package com.ss.ttvideoengine.log;

import java.util.HashMap;
import java.util.Map;

public class VideoEventLoggerV2 {
    private final Map<String, Object> features = new HashMap<>();

    public synchronized void addFeature(String key, Object value) {
        features.put(key, value);
    }

    public synchronized Object getFeature(String key) {
        return features.get(key);
    }

    /** Flush (the SDK posts this when a play session ends). */
    public static void a(VideoEventLoggerV2 logger) {
        synchronized (logger) {
            logger.features.clear();
        }
    }
}
