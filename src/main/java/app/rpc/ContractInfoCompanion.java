package app.rpc;

/**
 * Returns the serializer for ContractInfo.
 */
public final class ContractInfoCompanion {
    public final xg.a_2 serializer() {
        return ContractInfoSerializer.INSTANCE;
    }
}
