// Stand-in for com.ss.ttvideoengine.strategy.prerender.PreRenderSurfaceHolder of the
// ByteDance/BytePlus VOD SDK (TTSDK): no registry serves that SDK. Holds the surface a pre-render
// engine draws into, the engine bound to it, and tells a listener when the surface arrives.
package com.ss.ttvideoengine.strategy.prerender;

import android.view.Surface;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class PreRenderSurfaceHolder {
    private Surface surface;
    private StrategySource boundSource;
    private TTVideoEngine boundEngine;
    private SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface, int width, int height);
    }

    public Surface getSurface() {
        return surface;
    }

    /** Gives the holder its surface and tells a waiting listener. */
    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        SurfaceListener listener = surfaceListener;
        if (surface != null && listener != null) {
            listener.onSurfaceAvailable(surface, width, height);
        }
    }

    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
    }

    public void bindVideoEngine(StrategySource source, TTVideoEngine engine) {
        boundSource = source;
        boundEngine = engine;
    }

    public StrategySource getBoundSource() {
        return boundSource;
    }

    public TTVideoEngine getBoundEngine() {
        return boundEngine;
    }
}
