package strings

import com.google.gson.Gson
import serialization.getGson as sharedGson

/**
 * String-building helpers shared by the models' toString methods.
 */
object StringTrimmer {
    /** Appends [value] and then [tail] to [sb] and returns the whole text. */
    @JvmStatic
    fun appendTail(sb: StringBuilder, value: String?, tail: String?): String =
        sb.append(value).append(tail).toString()

    /** [count] followed by [tail] (a counter such as "12/24"). */
    @JvmStatic
    fun buildCountText(sb: StringBuilder, count: Int, tail: String?): String =
        sb.append(count).append(tail).toString()

    /** The parts joined, a null part as "null" as string templates do. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    /** The shared Gson instance. */
    @JvmStatic
    fun gson(): Gson = sharedGson()

    @JvmStatic
    fun getGson(): Gson = sharedGson()
}
