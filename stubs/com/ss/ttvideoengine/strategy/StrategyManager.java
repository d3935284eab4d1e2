// Stand-in for com.ss.ttvideoengine.strategy.StrategyManager of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Holds the playlist (sources), the engine now playing and
// its index in the playlist, and which strategies are switched on.
package com.ss.ttvideoengine.strategy;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StrategyManager {
    private static final StrategyManager INSTANCE = new StrategyManager();

    private final List<StrategySource> sources = new ArrayList<>();
    private final Map<Integer, Integer> enabledStrategies = new HashMap<>();
    private WeakReference<TTVideoEngine> playEngine = new WeakReference<>(null);
    private int playIndex = -1;

    private StrategyManager() {
    }

    public static StrategyManager instance() {
        return INSTANCE;
    }

    public synchronized List<StrategySource> getSource() {
        return new ArrayList<>(sources);
    }

    public synchronized void setSource(List<StrategySource> newSources) {
        sources.clear();
        if (newSources != null) {
            sources.addAll(newSources);
        }
        playIndex = indexOf(playEngine.get());
    }

    public synchronized TTVideoEngine getPlayEngine() {
        return playEngine.get();
    }

    public synchronized int getPlayIndex() {
        return playIndex;
    }

    /** Called by an engine when it starts playing. */
    public synchronized void setPlayEngine(TTVideoEngine engine) {
        playEngine = new WeakReference<>(engine);
        playIndex = indexOf(engine);
    }

    /** Called by an engine when it is released. */
    public synchronized void onEngineReleased(TTVideoEngine engine) {
        if (playEngine.get() == engine) {
            playEngine = new WeakReference<>(null);
            playIndex = -1;
        }
    }

    public synchronized void enableStrategy(int strategyType, int scene) {
        enabledStrategies.put(strategyType, scene);
    }

    public synchronized boolean isStrategyEnabled(int strategyType) {
        return enabledStrategies.containsKey(strategyType);
    }

    private int indexOf(TTVideoEngine engine) {
        if (engine == null || engine.getVideoID() == null) {
            return -1;
        }
        for (int i = 0; i < sources.size(); i++) {
            StrategySource source = sources.get(i);
            if (source != null && engine.getVideoID().equals(source.vid())) {
                return i;
            }
        }
        return -1;
    }
}
