/*
 * Returns the shared serializer instance used for result values.
 */
package app.rpc;

public final class ResultCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ResultSerializer.INSTANCE;
    }
}
