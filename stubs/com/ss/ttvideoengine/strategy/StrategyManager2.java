// Stand-in for com.ss.ttvideoengine.strategy.StrategyManager2 of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. The strategy thread (here the main thread) and the record
// of which vids have been preloaded.
package com.ss.ttvideoengine.strategy;

import android.os.Handler;
import android.os.Looper;

import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StrategyManager2 {
    private static final String TAG = "StrategyManager2";
    private static final StrategyManager2 INSTANCE = new StrategyManager2();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> preloaded = new HashSet<>();

    private StrategyManager2() {
    }

    public static StrategyManager2 instance() {
        return INSTANCE;
    }

    public Handler handler() {
        return handler;
    }

    /** Strategy code runs on the strategy thread; a call from elsewhere is logged. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TTVideoEngineLog.w(TAG, "called off the strategy thread: " + Thread.currentThread().getName());
        }
    }

    public synchronized boolean isPreloaded(String vid) {
        return vid != null && preloaded.contains(vid);
    }

    /** Posted preload result: the playlist item at index has been preloaded. */
    public static void s(StrategyManager2 manager, int index) {
        List<StrategySource> sources = StrategyManager.instance().getSource();
        if (index < 0 || index >= sources.size() || sources.get(index) == null) {
            return;
        }
        synchronized (manager) {
            manager.preloaded.add(sources.get(index).vid());
        }
    }
}
