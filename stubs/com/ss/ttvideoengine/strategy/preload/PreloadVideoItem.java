// Stand-in for com.ss.ttvideoengine.strategy.preload.PreloadVideoItem of the ByteDance/BytePlus
// VOD SDK (TTSDK): no registry serves that SDK. One playlist item picked for preload or pre-render.
package com.ss.ttvideoengine.strategy.preload;

import com.ss.ttvideoengine.strategy.source.StrategySource;

public class PreloadVideoItem {
    public final int index;
    public final StrategySource source;

    public PreloadVideoItem(int index, StrategySource source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public String toString() {
        return "PreloadVideoItem{index=" + index + ", vid=" + (source == null ? null : source.vid()) + "}";
    }
}
