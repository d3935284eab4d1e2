/*
 * Empty interface that declares no methods or behaviour of its own.
 */
package app.feed2;

public interface ScrollCallback {
}
