// Stand-in for com.ss.ttvideoengine.utils.DisplayMode of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. Holds the view and scaling mode an engine shows its video in; the
// stand-in draws nothing, so applying a mode only marks it applied and asks the view to lay out.
package com.ss.ttvideoengine.utils;

import android.view.View;

public class DisplayMode {
    private View view;
    private int mode;
    private boolean applied;

    public DisplayMode(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    public void update(View view, int mode) {
        this.view = view;
        this.mode = mode;
        this.applied = false;
    }

    public View getView() {
        return view;
    }

    public int getMode() {
        return mode;
    }

    public boolean isApplied() {
        return applied;
    }

    /** Applies the pending mode to its view (the SDK posts this to the view's thread). */
    public static void a(DisplayMode displayMode) {
        displayMode.applied = true;
        if (displayMode.view != null) {
            displayMode.view.requestLayout();
        }
    }
}
