// Stand-in for com.ss.ttvideoengine.strategy.source.StrategySource of the ByteDance/BytePlus VOD
// SDK (TTSDK): no registry serves that SDK. One playable item of a playlist, named by its vid.
package com.ss.ttvideoengine.strategy.source;

public interface StrategySource {
    String vid();
}
