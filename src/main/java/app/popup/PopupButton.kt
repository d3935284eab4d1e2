package app.popup

/**
 * Holds one popup button's id, icon, highlight colour and mutable text.
 */
data class PopupButton(
    val id: Int,
    val icon: Int,
    var text: String,
    val highlightColor: Int
)
