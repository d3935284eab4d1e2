package app.files

import java.io.File

/**
 * Copies the file at [src] to [dst], replacing [dst] if it exists.
 */
fun copyFile(src: String, dst: String) {
    File(src).copyTo(File(dst), overwrite = true)
}
