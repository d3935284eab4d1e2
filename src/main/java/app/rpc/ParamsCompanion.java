/*
 * Returns the shared serializer instance used for parameter values.
 */
package app.rpc;

public final class ParamsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ParamsSerializer.INSTANCE;
    }
}
