package messaging

/** A screen registered in ChatManager.unreadListeners (told when the unread counts change). */
interface HomeTabPager
