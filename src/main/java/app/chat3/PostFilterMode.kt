package app.chat3

/**
 * The order a chat's post feed wants its pages in: [DEFAULT] as the history comes (oldest first),
 * [REVERSED] newest first.
 */
enum class PostFilterMode {
    DEFAULT,
    REVERSED,
}
