/*
 * Joins the chat event source contract with AppComponent and adds no members.
 */
package app.lambda2;

import uf.ChatEventSource;

public interface ServiceComponent extends ChatEventSource, AppComponent {
}
