package app.common

/** One request parameter or header: a key and its value (a File value is sent as a file part). */
class MediaFileInfo(val key: String, val value: Any?)
