// Stand-in for com.ss.ttvideoengine.strategy.StrategySettings of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Per-scene strategy settings; the real SDK gets them from
// its settings server, the stand-in only has what setPreRender was given (none by default).
package com.ss.ttvideoengine.strategy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class StrategySettings {
    private static final StrategySettings INSTANCE = new StrategySettings();

    private final Map<Integer, JSONObject> preRender = new HashMap<>();

    private StrategySettings() {
    }

    public static StrategySettings getInstance() {
        return INSTANCE;
    }

    /** Pre-render settings of a scene, or null when there are none. */
    public synchronized JSONObject getPreRender(int scene) {
        return preRender.get(scene);
    }

    public synchronized void setPreRender(int scene, JSONObject settings) {
        if (settings == null) {
            preRender.remove(scene);
        } else {
            preRender.put(scene, settings);
        }
    }
}
