package app.popup

/**
 * Holds one popup button's id, icon, highlight colour (-1 for none) and mutable text.
 */
data class PopupButton(
    val buttonId: Int,
    val iconRes: Int,
    val highlightColor: Int,
    var text: String
) {
    val id: Int
        get() = buttonId
}
