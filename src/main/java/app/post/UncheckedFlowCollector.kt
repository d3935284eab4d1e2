package app.post

/**
 * Never returns. Clears the check mark in the adapter for each post that arrives on the signals
 * flow.
 */
suspend fun collectUncheckedSignals(owner: ShareGridFragment): Nothing =
    owner.getViewModel().signals.collect(
        PostCheckCollector(owner, 1)
    )
