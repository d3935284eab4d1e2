// Stand-in for com.ss.ttvideoengine.preRender.PreRenderController of the ByteDance/BytePlus VOD
// SDK (TTSDK): no registry serves that SDK. Prepares engines ahead of play and frees the ones not
// taken.
package com.ss.ttvideoengine.preRender;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.StrategyManager;

import java.util.ArrayList;
import java.util.List;

public class PreRenderController {
    private final List<TTVideoEngine> engines = new ArrayList<>();

    public synchronized List<TTVideoEngine> getEngines() {
        return new ArrayList<>(engines);
    }

    /** Posted prepare of one engine ahead of play. */
    public static void prepareEngine(PreRenderController controller, TTVideoEngine engine) {
        if (engine == null || engine.isReleased()) {
            return;
        }
        synchronized (controller) {
            if (!controller.engines.contains(engine)) {
                controller.engines.add(engine);
            }
        }
        engine.prepare();
    }

    /** Posted clean-up: releases every pre-rendered engine except the one now playing. */
    public static void b(PreRenderController controller) {
        TTVideoEngine playing = StrategyManager.instance().getPlayEngine();
        List<TTVideoEngine> toRelease = new ArrayList<>();
        synchronized (controller) {
            for (TTVideoEngine engine : controller.engines) {
                if (engine != playing) {
                    toRelease.add(engine);
                }
            }
            controller.engines.retainAll(playing == null ? new ArrayList<>() : java.util.Collections.singletonList(playing));
        }
        for (TTVideoEngine engine : toRelease) {
            engine.release();
        }
    }
}
