package app.qrcode

/**
 * How one region of a QR code is highlighted.
 */
sealed interface ConfigurableSheetFragment {
    /** The region is drawn like the rest of the code, without highlighting. */
    data object ConversationActionCallback : ConfigurableSheetFragment
}
