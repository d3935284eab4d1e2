package app.chat3

/**
 * Access to the app's one IM manager, [ChatManager.manager], under the names callers use.
 */
object ChatManagerProvider {
    @JvmStatic
    fun get(): ChatManager2 = ChatManager.manager

    @JvmStatic
    fun getInstance(): ChatManager2 = ChatManager.manager

    @JvmStatic
    fun getManager(): ChatManager2 = ChatManager.manager

    @JvmStatic
    fun chatManager(): ChatManager2 = ChatManager.manager

    @JvmStatic
    fun instance(): ChatManager2 = ChatManager.manager
}
