package app.chat3

/**
 * A listener of ChatManager.groupListeners: told about group changes through the group methods
 * of ConversationEventListener.
 */
interface GroupEventListener : ConversationEventListener
