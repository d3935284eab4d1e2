package app.event;

/**
 * EventBus signal posted when the selected tab changes, so pages that play voice clips reload
 * their players.
 */
public final class VoicePlayEvent {
}
