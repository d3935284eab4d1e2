/*
 * For each path in a non-null list, calls onTitleChanged with the chat id, then blocks the running
 * thread one second with Thread.sleep.
 */
package app.chat2

suspend fun sendPendingImages(list: List<String>?, chatFragment: BaseChatActivity) {
    if (list != null) {
        for (str in list) {
            val baseChatActivity = chatFragment
            baseChatActivity.onTitleChanged(chatId = baseChatActivity.chatId, path = str)
            Thread.sleep(1000)
        }
    }
}
