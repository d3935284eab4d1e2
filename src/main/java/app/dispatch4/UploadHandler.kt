package app.dispatch4

/**
 * Progress and completion of one video upload. The progress form passes the percentage on to
 * [onProgress] keyed by the file's path; the completion form (kind 0) stores the uploaded video id
 * in the item and then runs [onComplete].
 */
class UploadHandler private constructor(
    private val kind: Int,
    private val item: LocalMediaItem,
    private val onProgress: ((String, Int) -> Unit)?,
    private val onComplete: (() -> Unit)?,
) : (Any?) -> Unit {

    constructor(onProgress: (String, Int) -> Unit, item: LocalMediaItem) : this(1, item, onProgress, null)

    constructor(kind: Int, item: LocalMediaItem, onComplete: () -> Unit) : this(kind, item, null, onComplete)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                item.url = value as String
                onComplete!!.invoke()
            }
            else -> onProgress!!.invoke(item.originFile.absolutePath, value as Int)
        }
    }
}
