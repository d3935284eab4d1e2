/*
 * Four hide/show states; ordinal() follows the declared order, so reordering changes ordinal
 * values.
 */
package app.state;

public enum VisibilityState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN,
}
