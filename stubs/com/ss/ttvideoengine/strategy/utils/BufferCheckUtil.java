// Stand-in for com.ss.ttvideoengine.strategy.utils.BufferCheckUtil of the ByteDance/BytePlus VOD
// SDK (TTSDK): no registry serves that SDK. Checks an engine's buffer and reports it through a
// BufferCheckUtil2. The stand-in engine loads nothing, so once prepared it counts the rest of
// the media as buffered.
package com.ss.ttvideoengine.strategy.utils;

import com.ss.ttvideoengine.TTVideoEngine;

public class BufferCheckUtil {
    private final BufferCheckUtil2 reporter;

    public BufferCheckUtil(BufferCheckUtil2 reporter) {
        this.reporter = reporter;
    }

    /** One check pass (the SDK posts this periodically). */
    public static void a(BufferCheckUtil util) {
        TTVideoEngine engine = util.reporter.getEngine();
        if (engine == null || engine.isReleased() || !engine.isPrepared()) {
            return;
        }
        int buffered = Math.max(0, engine.getDuration() - engine.getCurrentPlaybackTime());
        BufferCheckUtil2.a(util.reporter, buffered);
    }
}
