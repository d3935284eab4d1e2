/*
 * Returns the shared serializer instance used for ContractInfo values.
 */
package app.rpc;

public final class ContractInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContractInfoSerializer.INSTANCE;
    }
}
