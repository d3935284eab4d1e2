package app.rpc;

/**
 * Returns the serializer for ListWrapper.
 */
public final class ListWrapperCompanion {
    public final xg.a_2 serializer() {
        return ListWrapperSerializer.INSTANCE;
    }
}
