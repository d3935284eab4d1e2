package com.garrevex.phonelive.chat.activity

import binding.ChatBinding

/** getBinding() as the picker screens call it in Kotlin: the screen's [BaseChatListActivity.binding]. */
@JvmName("chatBindingOf")
fun BaseChatListActivity.getBinding(): ChatBinding = binding

/** The chat manager's conversation/group listeners, as the chat screens reach them through ChatManager2. */
val app.chat3.ChatManager2.chatListeners: MutableSet<app.chat3.ConversationCallback>
    get() = (this as app.chat3.ChatManager).chatListeners

/** Java's String.concat, as the chat screens call it. */
fun String.concat(other: String?): String = this + (other ?: "")

/** The interaction notices list set-up, with the argument names the screen passes. */
fun InteractMessageInitAction(
    layoutView: com.obrolix.common.custom.CommonRefreshView,
    activity: InteractMessageActivity,
    initialType: Int
) = app.chat2.InteractMessageInitAction(layoutView, activity, initialType)
