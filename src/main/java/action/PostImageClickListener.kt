package action

/**
 * The post screen's image tile listener (kind 8, [host] = CreatePostActivity): the strip's click
 * handler (ClickHandler 15) reads [host] to open the picker on the "add" tile or the preview on an
 * image.
 */
class PostImageClickListener(val kind: Int, @JvmField val host: Any)
