/*
 * Empty marker annotation; default CLASS retention hides it from runtime reflection.
 */
package app.marker;

public @interface MethodMarker {
}
