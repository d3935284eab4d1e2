package app.util

/** Text helpers of the IM group requests. */
object StringUtil {
    /**
     * A stored file path as a full URL: a path that already has a scheme ("http...") is kept, any
     * other gets the storage [domain] in front; an empty path gives [fallback].
     */
    @JvmStatic
    fun toFullUrl(path: String?, domain: String?, fallback: String): String {
        if (path.isNullOrEmpty()) {
            return fallback
        }
        if (path.startsWith("http")) {
            return path
        }
        val base = domain ?: ""
        return if (base.endsWith("/") || path.startsWith("/")) base + path else "$base/$path"
    }
}
