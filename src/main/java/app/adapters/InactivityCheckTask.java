/*
 * Carries the owner handler, the wall-clock time it was created and the pause time; when run, it
 * wraps itself in another runnable and posts that through the component's click listener.
 */
package app.adapters;

public final class InactivityCheckTask implements Runnable {
    public final TaggedHandler owner;
    public final long startTime;
    public final long pauseTime;

    public InactivityCheckTask(TaggedHandler owner, long startTime, long pauseTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.pauseTime = pauseTime;
    }

    @Override
    public final void run() {
        PostImageClickListener postImageClickListener = ((AppComponent) ((ActivityTracker) this.owner.secondary).component).clickListener;
        AppComponent.checkService(postImageClickListener);
        postImageClickListener.post(new com.bumptech.glide.k(9, this));
    }
}
