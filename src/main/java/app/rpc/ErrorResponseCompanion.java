package app.rpc;

/**
 * Returns the serializer for ErrorResponse.
 */
public final class ErrorResponseCompanion {
    public final xg.a_2 serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
