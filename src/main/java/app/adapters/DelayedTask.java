/*
 * Runs one of three deferred jobs when the scheduler-backed base class calls runTask, chosen by
 * kind. Kind 0 updates the SessionState target with the elapsed-realtime clock, then records that
 * time in the feed view model. Kind 1 logs and starts an upload through the UploadRunner target's
 * worker. Any other kind takes one package name from the AppService trigger queue, broadcasts a
 * triggers-available intent to it, and then calls finishTriggers.
 */
package app.adapters;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import compat.BroadcastCompat;
import sessions.SessionState;

public final class DelayedTask extends ViewTreeHolder {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, since runTask casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public DelayedTask(Object target, Scheduler scheduler, int kind) {
        super(scheduler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        // 0: session update, 1: upload, otherwise trigger URI notification
        switch (this.kind) {
            case 0:
                SessionState sessionState = (SessionState) this.target;
                ActivityTracker activityTracker = (ActivityTracker) sessionState.tracker;
                activityTracker.assertOnMain();
                AppComponent appComponent = (AppComponent) activityTracker.component;
                appComponent.clock.getClass();
                // elapsedRealtime counts from boot, including deep sleep; it is read twice, so the
                // two stored values can differ slightly.
                sessionState.update(SystemClock.elapsedRealtime(), false, false);
                FeedViewModel feedViewModel = appComponent.viewModel;
                AppComponent.checkModel(feedViewModel);
                appComponent.clock.getClass();
                feedViewModel.setLastTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadRunner uploadRunner = (UploadRunner) this.target;
                uploadRunner.ensureAttached();
                DataStoreFatalError dataStoreFatalError = ((AppComponent) uploadRunner.component).errors;
                AppComponent.checkService(dataStoreFatalError);
                dataStoreFatalError.logger.info("Starting upload from DelayedRunnable");
                uploadRunner.worker.upload();
                return;
            default:
                AppService appService = (AppService) this.target;
                appService.threadGuard().assertOnWorker();
                // pollFirst returns null on an empty queue; then nothing is sent, but
                // finishTriggers still runs.
                String packageName = (String) appService.triggerQueue.pollFirst();
                if (packageName != null) {
                    appService.timing().getClass();
                    // The send time is recorded before the broadcast, from the elapsed-realtime
                    // clock.
                    appService.lastTriggerTime = SystemClock.elapsedRealtime();
                    appService.logger().logger.logWithValue(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = appService.host.context;
                    // Below API 34 a plain broadcast is sent; from API 34 on, an options bundle
                    // built from BroadcastOptions.makeBasic goes with it.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastCompat.send(context, intent, BroadcastCompat.makeOptions(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                appService.finishTriggers();
                return;
        }
    }
}
