package app.files

import java.io.File

/** Copies the file at [sourcePath] to [targetPath], replacing what is there. */
fun copyFile(sourcePath: String, targetPath: String) {
    File(sourcePath).copyTo(File(targetPath), overwrite = true)
}
