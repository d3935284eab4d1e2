/*
 * Wraps an already-known value as a ValueSource; await returns it immediately, and equality
 * compares held values.
 */
package app.holder

class ValueHolder(override val value: Any?) : ValueSource {

    override suspend fun await(): Any? {
        return value
    }

    override fun equals(other: Any?): Boolean {
        return other is ValueHolder && value == other.value
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, matching equals, which treats two null holders as equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Value(value=$value)"
    }
}
