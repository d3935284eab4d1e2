package app.tasks;

/**
 * A piece of work that is run by calling perform.
 */
public abstract class Action {
    public abstract void perform();
}
