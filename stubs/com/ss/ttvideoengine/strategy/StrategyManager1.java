// Stand-in for com.ss.ttvideoengine.strategy.StrategyManager1 of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Keeps which strategy scene is active.
package com.ss.ttvideoengine.strategy;

public class StrategyManager1 {
    private volatile int scene = -1;

    public int getScene() {
        return scene;
    }

    /** Posted scene switch. */
    public static void h(StrategyManager1 manager, int scene) {
        manager.scene = scene;
    }
}
