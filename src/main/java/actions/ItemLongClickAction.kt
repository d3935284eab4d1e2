package actions

import java.io.File

/**
 * File reading for the video SDK setup.
 */
object ItemLongClickAction {
    /** The file's text (UTF-8), or "" when it cannot be read. */
    @JvmStatic
    fun readText(file: File): String = try {
        file.readText()
    } catch (e: Exception) {
        ""
    }
}
