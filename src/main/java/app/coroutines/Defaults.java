/*
 * Holds one shared instance of an otherwise empty class.
 */
package app.coroutines;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
