package app.rpc;

/**
 * Returns the serializer for JsonRequest.
 */
public final class JsonRequestCompanion {
    public final xg.a_2 serializer() {
        return JsonRequestSerializer.INSTANCE;
    }
}
