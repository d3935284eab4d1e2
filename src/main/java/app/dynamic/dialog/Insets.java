/*
 * Mutable holder for four edge values, each of which defaults to zero.
 */
package app.dynamic.dialog;

public final class Insets {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
