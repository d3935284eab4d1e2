package items

/** = recycler.ChatMsgViewHolder (the chat lists' data; SystemChannelActivity uses kind 8). */
typealias ChatMsgViewHolder = recycler.ChatMsgViewHolder
