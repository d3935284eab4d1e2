/*
 * Returns the shared serializer instance used for TokenPayload values.
 */
package app.rpc;

public final class ConfigCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TokenPayloadSerializer.INSTANCE;
    }
}
