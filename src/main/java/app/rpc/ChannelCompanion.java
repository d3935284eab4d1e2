/*
 * Returns the shared serializer instance used for channel values.
 */
package app.rpc;

public final class ChannelCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChannelSerializer.INSTANCE;
    }
}
