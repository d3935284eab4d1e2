// Stand-in for com.ss.ttvideoengine.TTVideoEnginePool of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. Keeps engines for reuse and frees the idle ones on request.
package com.ss.ttvideoengine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TTVideoEnginePool {
    private final List<TTVideoEngine> engines = new ArrayList<>();

    public synchronized void add(TTVideoEngine engine) {
        if (engine != null && !engines.contains(engine)) {
            engines.add(engine);
        }
    }

    public synchronized int size() {
        return engines.size();
    }

    /** Releases, on the main thread, every pooled engine that is not playing, and drops it. */
    public synchronized void doReleaseCoreEnginesAndCodecAsync() {
        Iterator<TTVideoEngine> it = engines.iterator();
        while (it.hasNext()) {
            TTVideoEngine engine = it.next();
            if (engine.getPlaybackState() != TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                engine.releaseAsync();
                it.remove();
            }
        }
    }
}
