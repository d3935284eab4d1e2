package app.chat.holder

/** A link inside a text: the colour it is drawn in and what a tap on it runs. */
class LinkStyle(
    @JvmField val linkColor: Int,
    @JvmField val clickAction: () -> Any?,
)
