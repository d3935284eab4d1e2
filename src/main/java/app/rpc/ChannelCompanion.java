package app.rpc;

/**
 * Returns ChannelSerializer.INSTANCE.
 */
public final class ChannelCompanion {
    public final xg.a_2 serializer() {
        return ChannelSerializer.INSTANCE;
    }
}
