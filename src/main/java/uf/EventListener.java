package uf;

/** A listener for events (the router of AppComponent). */
public interface EventListener {
}
