/*
 * Adapts a Runnable to an Action; perform runs it on the calling thread.
 */
package app.tasks;

public final class RunnableAction extends Action {
    public final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void perform() {
        this.runnable.run();
    }
}
