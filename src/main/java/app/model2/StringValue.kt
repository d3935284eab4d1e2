/*
 * Wraps one String; toString returns it unchanged.
 */
package app.model2

data class StringValue(val value: String) {
    override fun toString(): String {
        return value
    }
}
