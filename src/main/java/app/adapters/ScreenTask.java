/*
 * Carries a target, three untyped arguments and a time, and run reads them differently for each
 * kind. Kind 0 stores or clears the current screen on the worker thread of a ScreenHolder's
 * AppService, with first as an info name, second as the screen key and third as a class string.
 * Kind 1 passes time, third, first and second to an UploadController's record. Any other kind
 * builds screen_view parameters from the bundle in first and sends the two ScreenInfo values in
 * second and third to a ScreenTracker.
 */
package app.adapters;

import android.os.Bundle;

public final class ScreenTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final Object target;

    public ScreenTask(Object target, Object first, Object second, Object third, long time, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void run() {
        long timestamp;
        // 0: store the current screen, 1: record an upload, otherwise log a screen view
        switch (this.kind) {
            case 0:
                ScreenHolder screenHolder = (ScreenHolder) this.target;
                String infoName = (String) this.first;
                String key = (String) this.second;
                timestamp = this.time;
                // With a name, both branches store the key and a new ScreenInfo, so the current
                // screen is always replaced.
                if (infoName != null) {
                    ScreenInfo screenInfo = new ScreenInfo((String) this.third, infoName, timestamp);
                    AppService service = screenHolder.service;
                    service.threadGuard().assertOnWorker();
                    String current = service.currentScreen;
                    if (current == null || current.equals(key)) {
                        service.currentScreen = key;
                        service.currentInfo = screenInfo;
                        return;
                    } else {
                        service.currentScreen = key;
                        service.currentInfo = screenInfo;
                        return;
                    }
                }
                // Without a name, the info is cleared only when no screen is current or the key
                // matches; a different current screen is left untouched.
                AppService service2 = screenHolder.service;
                service2.threadGuard().assertOnWorker();
                String currentScreen = service2.currentScreen;
                if (currentScreen == null || currentScreen.equals(key)) {
                    service2.currentScreen = key;
                    service2.currentInfo = null;
                    return;
                }
                return;
            case 1:
                Object value = this.third;
                timestamp = this.time;
                ((UploadController) this.target).record(timestamp, value, (String) this.first, (String) this.second);
                return;
            default:
                Bundle bundle = (Bundle) this.first;
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                // The bundle is changed in place, so the screen_name and screen_class keys are
                // gone before the parameters are built and also from the caller's bundle.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                Analytics analytics = ((AppComponent) screenTracker.component).analytics;
                AppComponent.checkNotNull(analytics);
                Bundle bundleBuildParams = analytics.buildParams("screen_view", bundle, null, false);
                // The trailing true and the built parameters go to sendScreen with the time this
                // task was created with.
                screenTracker.sendScreen((ScreenInfo) this.second, (ScreenInfo) this.third, this.time, true, bundleBuildParams);
                return;
        }
    }
}
