package controller

/** Told when a page of the VOD demo list has been loaded, with the list's items so far. */
fun interface SmartPageListener<T> {
    fun onPageLoaded(items: T)
}
