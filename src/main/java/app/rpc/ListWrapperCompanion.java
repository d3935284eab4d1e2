/*
 * Returns the shared serializer instance used for ListWrapper values.
 */
package app.rpc;

public final class ListWrapperCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ListWrapperSerializer.INSTANCE;
    }
}
