/*
 * A serializable account record with an address, a label and an index. The two-argument-plus-mask
 * constructor is the one deserialization uses, and it rejects input that lacks any field.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class Account {
    public static final SpecCompanion Companion = new SpecCompanion();
    public final String address;
    public final String label;
    public final int index;

    public Account(String address, String label, int index) {
        this.address = address;
        this.label = label;
        this.index = index;
    }

    public Account(int mask, int index, String address, String label) {
        // All three fields are required, so the low three mask bits must all be set; for example,
        // mask 5 gives 5 & 7 = 5, which is not 7, so a missing-field exception is raised and throw
        // null is never reached.
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, AccountSerializer.descriptor);
            throw null;
        }
        this.address = address;
        this.label = label;
        this.index = index;
    }
}
