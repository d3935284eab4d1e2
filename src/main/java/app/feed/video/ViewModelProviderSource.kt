/*
 * A no-argument function object that returns one of the host activity's view-model parts by kind:
 * 0 gives the store, 1 the default creation extras, and any other value the default factory.
 */
package app.feed.video

class ViewModelProviderSource(
    private val fragment: VideoDetailFragment,
    private val kind: Int,
) : () -> Any {

    /**
     * requireActivity throws when the fragment is not attached to an activity.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
