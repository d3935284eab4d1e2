package app.dispatch4

/**
 * Runs [action] when an upload step fails: kind 0 for a failed VOD upload, kind 1 for a failed
 * request for the upload credentials. Both only report the failure.
 */
class FailureCallback(
    private val action: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
