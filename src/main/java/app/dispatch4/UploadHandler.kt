package app.dispatch4

/**
 * The upload handlers PostMessageHandler makes are ActionHandler's: UploadHandler(onProgress, item)
 * is its progress form (kind 1), UploadHandler(0, item, onComplete) its completion form (kind 0).
 */
typealias UploadHandler = ActionHandler
