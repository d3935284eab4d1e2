/*
 * Builds a URL-encoded query string from key/value pairs, and when invoked as a function wraps the
 * given next step in NextStep.
 */
package urlencoding

import pipeline.NextStep
import java.net.URLEncoder

object QueryStringBuilder : ((Any?) -> Any?) -> Any {

    @JvmStatic
    fun buildQueryString(params: List<Pair<String, Any?>>): String {
        // Pairs with a null value are dropped. An Iterable or Array repeats the key with "[]" once
        // per item, an empty one adds nothing, and a null item becomes "null". For example,
        // [("tags",["a b","c"]),("q",null),("n",5)] gives "tags[]=a+b&tags[]=c&n=5".
        val parts = params
            .filter { it.second != null }
            .flatMap { (key, paramValue) ->
                val items: List<Any?>? = when (paramValue) {
                    is Iterable<*> -> paramValue.toList()
                    is Array<*> -> paramValue.toList()
                    else -> null
                }
                if (items != null) {
                    // The brackets are appended after encoding, so they stay literal instead of
                    // being percent-encoded.
                    val encodedKey = URLEncoder.encode(key, Charsets.UTF_8.name()) + "[]"
                    items.map { v ->
                        val encodedValue = URLEncoder.encode(v.toString(), Charsets.UTF_8.name())
                        Pair(encodedKey, encodedValue)
                    }
                } else {
                    listOf(
                        Pair(
                            URLEncoder.encode(key, Charsets.UTF_8.name()),
                            URLEncoder.encode(paramValue.toString(), Charsets.UTF_8.name())
                        )
                    )
                }
            }
        return parts.joinToString("&", transform = QueryPairFormatter)
    }

    override fun invoke(next: (Any?) -> Any?): Any = NextStep(16, next)
}
