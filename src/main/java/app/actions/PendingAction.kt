package app.actions

import app.dispatch4.LocalMediaItem

/**
 * A deferred upload step, picked by [kind]. Kind 1 reports a batch's overall progress: the
 * per-file percentages in the map (keyed by upload) summed over the number of files in the batch.
 * Kind 2 records the uploaded file's name on its item, then runs the completion.
 */
class PendingAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                val progress = first as Map<String, Int>
                val files = second as List<*>
                val onProgress = third as (Int) -> Unit
                if (files.isNotEmpty()) {
                    onProgress(progress.values.sum() / files.size)
                }
            }
            else -> {
                val item = first as LocalMediaItem
                item.url = second as String?
                (third as () -> Unit)()
            }
        }
    }
}
