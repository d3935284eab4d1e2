/*
 * Returns the shared serializer instance used for value objects.
 */
package app.rpc;

public final class ValueCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
