/*
 * Declares no methods or constants; implementing it adds only this type.
 */
package app.contract;

public interface Marker {
}
