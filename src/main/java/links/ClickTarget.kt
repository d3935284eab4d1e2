package links

/**
 * The target of a plain link span (LinkClickSpan action 4): the span keeps the default link style
 * and the click itself is handled by the view that shows the text.
 */
open class ClickTarget
