/*
 * Mutable holder for one boolean, false until it is set.
 */
package app.flags2;

public final class FlagHolder {
    public boolean enabled;
}
