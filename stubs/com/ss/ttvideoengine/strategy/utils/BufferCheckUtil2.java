// Stand-in for com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2 of the ByteDance/BytePlus
// VOD SDK (TTSDK): no registry serves that SDK. Passes an engine's buffer level to listeners and
// says when the buffer reaches the end of the media.
package com.ss.ttvideoengine.strategy.utils;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BufferCheckUtil2 {
    private final TTVideoEngine engine;
    private final List<BufferCheckListener> listeners = new CopyOnWriteArrayList<>();
    private boolean cacheEndReported;

    public BufferCheckUtil2(TTVideoEngine engine) {
        this.engine = engine;
    }

    public interface BufferCheckListener {
        /** Buffered media ahead of the play position, in milliseconds. */
        void onPlayerCacheSizeUpdate(TTVideoEngine engine, long size);

        /** The player's buffer reaches the end of the media. */
        void onPlayerCacheEnd(TTVideoEngine engine);

        /** The whole media is in the disk cache. */
        void onDiskCacheEnd(TTVideoEngine engine);
    }

    public TTVideoEngine getEngine() {
        return engine;
    }

    public void addListener(BufferCheckListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BufferCheckListener listener) {
        listeners.remove(listener);
    }

    /** Posted buffer report: bufferedMs of media is buffered ahead of the play position. */
    public static void a(BufferCheckUtil2 util, int bufferedMs) {
        for (BufferCheckListener listener : util.listeners) {
            listener.onPlayerCacheSizeUpdate(util.engine, bufferedMs);
        }
        int duration = util.engine.getDuration();
        boolean atEnd = duration > 0 && util.engine.getCurrentPlaybackTime() + bufferedMs >= duration;
        if (atEnd && !util.cacheEndReported) {
            util.cacheEndReported = true;
            for (BufferCheckListener listener : util.listeners) {
                listener.onPlayerCacheEnd(util.engine);
            }
        }
    }
}
