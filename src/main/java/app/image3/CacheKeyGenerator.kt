package app.image3

import app.loader.LoaderContext

/** Makes the memory-cache key for one kind of image data; null means the data is not cached. */
interface CacheKeyGenerator {
    fun generateKey(data: Any?, loaderContext: LoaderContext?): String?
}
