/*
 * Handles an activity resume or pause for an ActivityTracker, chosen by kind, after checking it is
 * on the main thread and started. A resume may restart the session by cancelling its delayed
 * update and stamping both session times. It then removes any inactivity check left by a pause,
 * clears the consent status and the pending flag, may retry an upload flush, and sends a snapshot.
 * A pause schedules an InactivityCheckTask two seconds later and stores it in
 * taggedHandler.primary, which is how a later resume finds and removes it.
 */
package app.adapters;

import handlers.ChatMsgHandler;
import sessions.SessionState;

public final class ActivityLifecycleTask implements Runnable {
    public final int kind;
    public final long time;
    public final ActivityTracker tracker;

    public ActivityLifecycleTask(ActivityTracker tracker, long time, int kind) {
        this.kind = kind;
        this.time = time;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // 0: activity resumed, otherwise activity paused
        switch (this.kind) {
            case 0:
                ActivityTracker activityTracker = this.tracker;
                activityTracker.assertOnMain();
                activityTracker.ensureStarted();
                AppComponent appComponent = (AppComponent) activityTracker.component;
                DataStoreFatalError dataStoreFatalError = appComponent.errors;
                AppComponent.checkService(dataStoreFatalError);
                long time = this.time;
                dataStoreFatalError.logger.logWithValue(Long.valueOf(time), "Activity resumed, time");
                ViewModelHolder viewModelHolder = Flags.RESUME_FLAG;
                ConversationCallback conversationCallback = appComponent.callback;
                // A session reset happens in two cases: RESUME_FLAG is set and either the callback
                // is active or the tracker is pending, or RESUME_FLAG is clear and either the
                // callback is active or consent is granted.
                boolean flagSet = conversationCallback.checkFlag(null, viewModelHolder);
                SessionState sessionState = activityTracker.session;
                // Breaking out of the labelled block skips only the reset, so the cleanup below
                // still runs on every resume.
                resetSession:
                {
                    if (flagSet) {
                        if (conversationCallback.isActive() || activityTracker.pending) {
                            ((ActivityTracker) sessionState.tracker).assertOnMain();
                            ((DelayedTask) sessionState.delayed).cancel();
                            // Cancelling first stops an earlier scheduled session update from
                            // firing after the reset; both times take the resume time, so the
                            // session restarts from it.
                            sessionState.startTime = time;
                            sessionState.lastTime = time;
                        }
                    } else {
                        if (!conversationCallback.isActive()) {
                            ConsentHolder consentHolder = appComponent.consent;
                            AppComponent.checkNotNull(consentHolder);
                            if (!consentHolder.status.isGranted()) {
                                break resetSession;
                            }
                        }
                        ((ActivityTracker) sessionState.tracker).assertOnMain();
                        ((DelayedTask) sessionState.delayed).cancel();
                        sessionState.startTime = time;
                        sessionState.lastTime = time;
                    }
                }
                TaggedHandler taggedHandler = activityTracker.taggedHandler;
                ActivityTracker activityTracker2 = (ActivityTracker) taggedHandler.secondary;
                activityTracker2.assertOnMain();
                InactivityCheckTask inactivityCheckTask = (InactivityCheckTask) taggedHandler.primary;
                // primary stays null until a pause has stored a check; removing it stops the check
                // if its 2000 ms delay has not yet passed.
                if (inactivityCheckTask != null) {
                    activityTracker2.handler.removeCallbacks(inactivityCheckTask);
                }
                AppComponent appComponent2 = (AppComponent) activityTracker2.component;
                ConsentHolder consentHolder2 = appComponent2.consent;
                AppComponent.checkNotNull(consentHolder2);
                // Consent status and the pending flag are cleared on every resume, whether or not
                // the session was reset.
                consentHolder2.status.set(false);
                activityTracker2.assertOnMain();
                activityTracker2.pending = false;
                ViewModelHolder viewModelHolder2 = Flags.RETRY_FLAG;
                // A flush is attempted only when RETRY_FLAG is set and the upload controller still
                // has pending work.
                if (appComponent2.callback.checkFlag(null, viewModelHolder2)) {
                    UploadController uploadController = appComponent2.uploader;
                    AppComponent.checkController(uploadController);
                    if (uploadController.pending) {
                        DataStoreFatalError dataStoreFatalError2 = appComponent2.errors;
                        AppComponent.checkService(dataStoreFatalError2);
                        dataStoreFatalError2.logger.info("Retrying trigger URI registration in foreground");
                        AppComponent.checkController(uploadController);
                        uploadController.flush();
                    }
                }
                ChatMsgHandler chatMsgHandler = activityTracker.chatHandler;
                ActivityTracker activityTracker3 = (ActivityTracker) chatMsgHandler.owner;
                activityTracker3.assertOnMain();
                AppComponent appComponent3 = (AppComponent) activityTracker3.component;
                if (appComponent3.isReady()) {
                    // getClass() here throws if clock is null, so a missing clock fails before the
                    // snapshot is sent.
                    appComponent3.clock.getClass();
                    chatMsgHandler.sendSnapshot(System.currentTimeMillis(), false);
                    return;
                }
                return;
            // Any kind other than 0 is treated as a pause.
            default:
                ActivityTracker activityTracker4 = this.tracker;
                activityTracker4.assertOnMain();
                activityTracker4.ensureStarted();
                AppComponent appComponent4 = (AppComponent) activityTracker4.component;
                DataStoreFatalError dataStoreFatalError3 = appComponent4.errors;
                AppComponent.checkService(dataStoreFatalError3);
                long pauseTime = this.time;
                dataStoreFatalError3.logger.logWithValue(Long.valueOf(pauseTime), "Activity paused, time");
                TaggedHandler taggedHandler2 = activityTracker4.taggedHandler;
                ActivityTracker activityTracker5 = (ActivityTracker) taggedHandler2.secondary;
                ((AppComponent) activityTracker5.component).clock.getClass();
                // The check carries the current wall-clock time and the pause time this task was
                // built with.
                InactivityCheckTask inactivityCheckTask2 = new InactivityCheckTask(taggedHandler2, System.currentTimeMillis(), pauseTime);
                // Stored before posting so that a resume, which reads primary, can remove this
                // exact runnable.
                taggedHandler2.primary = inactivityCheckTask2;
                activityTracker5.handler.postDelayed(inactivityCheckTask2, 2000L);
                // The pending session update is cancelled only while the callback is active;
                // otherwise it is left to run.
                if (appComponent4.callback.isActive()) {
                    ((DelayedTask) activityTracker4.session.delayed).cancel();
                }
                return;
        }
    }
}
