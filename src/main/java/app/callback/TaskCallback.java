package app.callback;

/**
 * The outcome of a blacklist step on the IM server: runTask goes on with the request to the app
 * backend, showErrorToast tells the user the step was refused.
 */
public abstract class TaskCallback {
    public abstract void runTask();

    public abstract void showErrorToast();
}
