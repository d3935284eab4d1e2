/*
 * A serializable SealedMessage subtype with a required name and value and an optional list of
 * items. The mask constructor used by deserialization checks the two required fields and sets
 * items to null when it was not decoded.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

@kotlinx.serialization.Serializable
public final class ListPayload extends SealedMessage {
    public static final ListPayloadCompanion Companion = new ListPayloadCompanion();
    public final String name;
    public final String value;
    public final List items;

    public ListPayload(String name, String value, List items) {
        this.name = name;
        this.value = value;
        this.items = items;
    }

    public ListPayload(int mask, String name, String value, List items) {
        // Bits 0 and 1 mark name and value; both must be set, so mask 1 fails with a missing-field
        // exception.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, ListPayloadSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.value = value;
        // Bit 2 marks items; mask 3 leaves items null, while mask 7 stores the decoded list.
        if ((mask & 4) == 0) {
            this.items = null;
        } else {
            this.items = items;
        }
    }
}
