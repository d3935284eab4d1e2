/*
 * A serializable wrapper around one string value; its mask constructor, used by deserialization,
 * requires that value.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class SingleFieldPayload {
    public static final TagCompanion Companion = new TagCompanion();
    public final String value;

    public SingleFieldPayload(String value) {
        this.value = value;
    }

    public SingleFieldPayload(int mask, String value) {
        // The one field is required, so mask 0 raises a missing-field exception.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, TagSerializer.descriptor);
            throw null;
        }
        this.value = value;
    }
}
