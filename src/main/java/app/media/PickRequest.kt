package app.media

/** A media pick in progress: the activity that asked and the callback that gets the result. */
class PickRequest(val activity: Any, val callback: Any)

/** Gets the picked image file, or hears that reading it failed. */
interface ImagePickCallback {
    fun onSuccess(file: java.io.File)

    fun onFailure()
}
