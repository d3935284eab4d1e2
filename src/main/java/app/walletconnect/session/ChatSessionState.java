package app.walletconnect.session;

/**
 * A wallet session as the selection keys it: by its topic.
 */
public final class ChatSessionState {
    public final String topic;

    public ChatSessionState(String topic) {
        this.topic = topic;
    }
}
