package app.input

import kotlin.reflect.KClass

/**
 * Helpers around class references.
 */
object ClassReferences {
    /** The Java class behind a Kotlin class reference. */
    @JvmStatic
    fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

    /**
     * The inviter code held by a scanned QR text: the value of its "code" (or "inviter_code")
     * query parameter when the text is a link, else the trimmed text itself; null when empty.
     */
    @JvmStatic
    fun extractCode(scanned: String): String? {
        val text = scanned.trim()
        if (text.isEmpty()) return null
        val query = text.substringAfter('?', "")
        for (pair in query.split('&')) {
            val key = pair.substringBefore('=')
            if (key == "code" || key == "inviter_code") {
                return pair.substringAfter('=', "").ifEmpty { null }
            }
        }
        return if (text.contains("://")) null else text
    }
}
