/*
 * Returns the shared serializer instance used for Account values.
 */
package app.rpc;

public final class SpecCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AccountSerializer.INSTANCE;
    }
}
