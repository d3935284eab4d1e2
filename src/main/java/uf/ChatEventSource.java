package uf;

/** A source of chat events (ServiceComponent). */
public interface ChatEventSource {
}
