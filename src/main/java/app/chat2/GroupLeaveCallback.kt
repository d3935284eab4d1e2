package app.chat2

/** Result of leaving a group. */
interface GroupLeaveCallback {
    fun onSuccess()

    fun onFailure()
}
