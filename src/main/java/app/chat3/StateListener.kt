package app.chat3

/** Told how a confirmable IM operation ended: confirmed (done) or cancelled (failed). */
interface StateListener {
    fun onConfirm()

    fun onCancel()
}
