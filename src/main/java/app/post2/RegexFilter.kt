/*
 * Holds either a BannerViewHolder (kind 0) or a Pattern compiled from a string (kind 1). matches2
 * casts the value to Pattern, so it needs kind 1, and it tests the whole input. toString gives the
 * pattern source for kind 1.
 */
package app.post2

import java.io.Serializable
import java.util.regex.Pattern

class RegexFilter : Serializable {

    val kind: Int
    val value: Any?

    constructor(b: BannerViewHolder) {
        this.kind = 0
        this.value = b
    }

    constructor(s: String) {
        this.kind = 1
        val pattern = Pattern.compile(s)
        this.value = pattern
    }

    fun matches2(input: String): Boolean {
        return (value as Pattern).matcher(input).matches()
    }

    override fun toString(): String {
        return when (kind) {
            1 -> (value as Pattern).toString()
            else -> super.toString()
        }
    }
}
