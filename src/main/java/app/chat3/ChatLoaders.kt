package app.chat3

import app.loading.LoadDirection

/* The two history directions of ChatPostSource: a pager refresh loads the post messages before
   the current one, loading more loads the ones after it. */

/** ChatPostSource.loadPosts (pager refresh): older messages. */
object LocalChatLoaders {
    @JvmField
    val LOADER: LoadDirection = LoadDirection.LoadPrevious
}

/** ChatPostSource.loadLocal (pager load-more): newer messages. */
object RemoteChatLoaders {
    @JvmField
    val LOADER: LoadDirection = LoadDirection.LoadNext
}
