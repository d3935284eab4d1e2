// Stand-in for com.ss.ttvideoengine.TTVideoEngineImpl of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. The engine class the SDK hands out internally; here it is the
// stand-in TTVideoEngine plus the three helpers the SDK posts to the main thread.
package com.ss.ttvideoengine;

import android.content.Context;
import android.view.Surface;

public class TTVideoEngineImpl extends TTVideoEngine {
    private SubDesInfoModelProvider subDesInfoModelProvider;

    public TTVideoEngineImpl(Context context, int engineType) {
        super(context, engineType);
    }

    public SubDesInfoModelProvider getSubDesInfoModelProvider() {
        return subDesInfoModelProvider;
    }

    /** Posted surface change. */
    public static void applySurface(TTVideoEngineImpl engine, Surface surface) {
        engine.setSurface(surface);
    }

    /** Posted subtitle-info provider change. */
    public static void applySubInfoProvider(TTVideoEngineImpl engine, SubDesInfoModelProvider provider) {
        engine.subDesInfoModelProvider = provider;
    }

    /** Posted playback-state report; dropped when the engine's state has changed since. */
    public static void e(TTVideoEngineImpl engine, int playbackState) {
        engine.reportPlaybackState(playbackState);
    }
}
