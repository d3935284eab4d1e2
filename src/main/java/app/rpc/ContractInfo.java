/*
 * A serializable contract description with an id, a name, a nullable boxed index and a
 * description. The mask constructor is used by deserialization and requires all four fields to be
 * present.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ContractInfo {
    public static final ContractInfoCompanion Companion = new ContractInfoCompanion();
    public final String id;
    public final String name;
    public final Integer index;
    public final String description;

    public ContractInfo(String id, String name, Integer index, String description) {
        this.id = id;
        this.name = name;
        this.index = index;
        this.description = description;
    }

    public ContractInfo(int mask, String id, String name, Integer index, String description) {
        // Every field is required, so the mask must have its low four bits set; mask 7 gives 7 &
        // 15 = 7, not 15, and raises a missing-field exception.
        if (15 != (mask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 15, ContractInfoSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.name = name;
        this.index = index;
        this.description = description;
    }
}
