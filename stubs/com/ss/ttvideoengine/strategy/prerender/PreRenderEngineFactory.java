// Stand-in for com.ss.ttvideoengine.strategy.prerender.PreRenderEngineFactory of the
// ByteDance/BytePlus VOD SDK (TTSDK): no registry serves that SDK. The app's hook for making
// pre-render engines.
package com.ss.ttvideoengine.strategy.prerender;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public interface PreRenderEngineFactory {
    /** An engine for the source, or null to let the strategy make one. */
    TTVideoEngine createPreRenderEngine(StrategySource source);

    /** Told about an engine the strategy made itself. */
    void onPreRenderEngineCreated(TTVideoEngine engine, StrategySource source);
}
