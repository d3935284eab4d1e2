package app.conversation2

/** A conversation row as the row menu tap names it (its long press opens the row's menu). */
typealias MoreViewHolder = ConversationItemBinder
