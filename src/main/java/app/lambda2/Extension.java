/*
 * Marker type: an EventListener with no members of its own, returned by AppComponent.getRouter.
 */
package app.lambda2;

import uf.EventListener;

public interface Extension extends EventListener {
}
