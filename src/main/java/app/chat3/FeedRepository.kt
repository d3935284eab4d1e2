package app.chat3

/** The downloaded file was the server's parameter file: tells the callback the image is gone. */
class FeedRepository(private val callback: ImageDownloadCallback, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback.onExpired()
    }
}
