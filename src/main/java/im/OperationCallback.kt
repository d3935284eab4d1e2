package im

/** The end of an IM operation (revoke, quit group, forward): done, failed or cancelled. */
interface OperationCallback {
    fun onSuccess()

    fun onFailure()

    fun onCanceled()
}
