/*
 * Returns the shared serializer instance used for ErrorResponse values.
 */
package app.rpc;

public final class ErrorResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
