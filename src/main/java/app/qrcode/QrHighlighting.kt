/*
 * Holds highlight settings for three QR code regions, each defaulting to the same constant, plus
 * an alpha of 0.75.
 */
package app.qrcode

data class QrHighlighting(
    val cornerEyes: ConfigurableSheetFragment = ConfigurableSheetFragment.ConversationActionCallback,
    val versionEyes: ConfigurableSheetFragment = ConfigurableSheetFragment.ConversationActionCallback,
    val timingLines: ConfigurableSheetFragment = ConfigurableSheetFragment.ConversationActionCallback,
    val alpha: Float = 0.75f
)
