/*
 * An immutable map entry with mutable before and after links to neighbouring nodes. Equality and
 * hashing use only the key and value, and an attempt to change the value always throws. Both the
 * key and the value must be non-null, because equals and hashCode call methods on them directly.
 */
package util.collections;

import java.util.Map;

public final class MapNode implements Map.Entry {
    public final Object key;
    public MapNode after;
    public MapNode before;
    public final Object value;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another MapNode can be equal; an entry of another Map.Entry type with the same key
        // and value is not.
        if (!(object instanceof MapNode)) {
            return false;
        }
        MapNode other = (MapNode) object;
        // The key and value are compared with equals, not by identity; the links are ignored, so
        // nodes in different positions can still be equal.
        return this.key.equals(other.key) && this.value.equals(other.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        // XOR of the key and value hashes, the same formula Map.Entry specifies, so equal nodes
        // hash the same.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object object) {
        // Entries are read-only; the value can only be set when the node is constructed.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override // java.util.Map.Entry
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
