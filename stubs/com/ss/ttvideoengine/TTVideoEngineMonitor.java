// Stand-in for com.ss.ttvideoengine.TTVideoEngineMonitor of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Watches engines and, on each sample, records one line per
// live engine (vid, playback state, position) in memory; nothing is sent anywhere.
package com.ss.ttvideoengine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TTVideoEngineMonitor {
    private final List<WeakReference<TTVideoEngine>> engines = new ArrayList<>();
    private final List<String> samples = new ArrayList<>();

    public synchronized void watch(TTVideoEngine engine) {
        engines.add(new WeakReference<>(engine));
    }

    public synchronized List<String> getSamples() {
        return new ArrayList<>(samples);
    }

    /** One sampling pass (the SDK posts this periodically). */
    public static void a(TTVideoEngineMonitor monitor) {
        synchronized (monitor) {
            Iterator<WeakReference<TTVideoEngine>> it = monitor.engines.iterator();
            while (it.hasNext()) {
                TTVideoEngine engine = it.next().get();
                if (engine == null || engine.isReleased()) {
                    it.remove();
                    continue;
                }
                monitor.samples.add(engine.getVideoID() + " state=" + engine.getPlaybackState()
                        + " pos=" + engine.getCurrentPlaybackTime());
            }
        }
    }
}
