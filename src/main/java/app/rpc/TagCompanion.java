/*
 * Returns the shared serializer instance used for SingleFieldPayload values.
 */
package app.rpc;

public final class TagCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TagSerializer.INSTANCE;
    }
}
