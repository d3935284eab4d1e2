/*
 * Builds a cache key from a Uri: non-resource URIs key on their full text, while android.resource
 * URIs also carry the configuration's night-mode bits.
 */
package app.image3

import app.loader.LoaderContext
import app.bitmap.BitmapDefaults

import android.net.Uri

class UriCacheKeyGenerator : CacheKeyGenerator {
    override fun generateKey(
        data: Any?,
        loaderContext: LoaderContext?
    ): String? {
        // data must be a Uri or the cast throws, and a resource URI also needs a non-null
        // loaderContext.
        val uri = data as Uri
        if (uri.scheme != "android.resource") {
            return uri.toString()
        }
        val configuration =
            loaderContext!!.context.resources.configuration
        val bitmapConfig =
            BitmapDefaults.config
        // resource keys depend on the night-mode bits of the configuration
        return "" + uri + "-" + (configuration.uiMode and 48)
    }
}
