package app.post

/**
 * Never returns. Marks each post that arrives on the events flow as checked in the adapter.
 */
suspend fun collectCheckedEvents(owner: ShareGridFragment): Nothing =
    owner.getViewModel().events.collect(
        PostCheckCollector(owner, 0)
    )
