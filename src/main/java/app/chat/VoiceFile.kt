/*
 * Holds a voice clip's file path and its length in whole seconds.
 */
package app.chat

data class VoiceFile(
    val absPath: String,
    val durationSeconds: Int,
)
