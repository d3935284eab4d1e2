// Stand-in for com.ss.ttvideoengine.preRender.TimerDefault of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Runs a task every interval on the main thread while
// started.
package com.ss.ttvideoengine.preRender;

import android.os.Handler;
import android.os.Looper;

public class TimerDefault {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMs;
    private final Runnable task;
    private final Runnable tick = () -> a(this);
    private boolean running;

    public TimerDefault(long intervalMs, Runnable task) {
        this.intervalMs = intervalMs;
        this.task = task;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, intervalMs);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    /** One tick: runs the task and schedules the next tick while still started. */
    public static void a(TimerDefault timer) {
        if (!timer.running) {
            return;
        }
        timer.task.run();
        if (timer.running) {
            timer.handler.postDelayed(timer.tick, timer.intervalMs);
        }
    }
}
