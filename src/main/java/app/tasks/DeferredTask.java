/*
 * Runs one of three deferred jobs chosen by kind. Kind 0 re-queues itself as kind 1 on the
 * session's disk writer, and kind 1 appends the timestamped text to the collector's log store.
 * Every other kind, including the 2 that the second constructor always sets, sends the payload as
 * event 26 through a player's event router. All fields are final and set only by the constructors,
 * so a task's branch is fixed when it is created.
 */
package app.tasks;

import build.BuildInfo;

import app.dispatch5.PlayerInstance;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final long timestamp;
    public final Object payload;

    public DeferredTask(Session owner, long timestamp, String payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public DeferredTask(bindings.PlayerBinding owner, Object payload, long timestamp) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Hand the write over to the disk writer as a kind 1 task
                Session session = (Session) this.owner;
                // Timestamp and payload are passed on unchanged; only the kind moves from 0 to 1,
                // so the new task takes the write branch when the disk writer runs it.
                session.workers.diskWriter.submit(new DeferredTask(session, this.timestamp, (String) this.payload, 1));
                return;
            }
            case 1: {
                ValueCollector collector = ((Session) this.owner).collector;
                FeedViewModel feedViewModel = collector.viewModel;
                // Skip the write while the handler is busy
                if (feedViewModel != null && feedViewModel.handling.get()) {
                    return;
                }
                ((reporting.Reporter) collector.logStore.writer).append(this.timestamp, (String) this.payload);
                return;
            }
            default: {
                bindings.PlayerBinding binding = (bindings.PlayerBinding) this.owner;
                int version = BuildInfo.version;
                PlayerInstance player = binding.parent.player;
                events.EventRouter router = player.router;
                events.EventBatch batch = router.newBatch();
                router.send(batch, 26, new eventdata.EventPayload(batch, this.payload, this.timestamp));
                // This is an identity comparison: the extra PlayerEvent(1) goes to listeners only
                // when the payload is the very object held as the player's output.
                if (player.output == this.payload) {
                    playback.PlayerEvent event = new playback.PlayerEvent(1);
                    player.listeners.send(26, event);
                }
            }
        }
    }
}
