package app.chat3

/** Receives users' online states, from the cache or from the IM server. */
interface CreatorCenterPresenter {
    fun onUserStatus(userId: String, online: Boolean)
}
