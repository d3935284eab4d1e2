/*
 * Returns the shared serializer instance used for JsonRequest values.
 */
package app.rpc;

public final class JsonRequestCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return JsonRequestSerializer.INSTANCE;
    }
}
