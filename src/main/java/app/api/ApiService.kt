package app.api

import app.media.AppUtils

/**
 * Requests sent once the files of a form are uploaded (feedback, topic creation) and the wallet
 * requests answered by the wallet dialog. Wallet requests are signed like the other wallet
 * requests: md5("wallet_address=<a>&wallet_source=<s>&" + signKey).
 */
object ApiService {
    /** Feedback text with the uploaded file urls (Home.setFeedback). */
    @JvmStatic
    fun submitFeedback(text: String?, url: String?, content: String?, imageUrl: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Home.setFeedback", "setFeedback")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.params("content", text)
        request.params("url", url)
        request.params("video", content)
        request.params("thumb", imageUrl)
        request.execute(callback)
    }

    /** A new topic named [title] with the uploaded cover [thumbUrl] (Dynamic.createLabel). */
    @JvmStatic
    fun createTopic(title: String?, thumbUrl: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Dynamic.createLabel", "createTopic")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.params("name", title)
        request.params("thumb", thumbUrl)
        request.execute(callback)
    }

    /** Binds the approved wallet to the signed-in account (User.bindWallet). */
    @JvmStatic
    fun bindWallet(address: String?, chainName: String?, callback: ImageSelectionHelper) {
        val sign = AppUtils.md5("wallet_address=$address&wallet_source=$chainName&${PostApi.signKey}")
        val request = ApiClient.getInstance().createPost("User.bindWallet", "bindWallet")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.params("wallet_address", address)
        request.params("wallet_source", chainName)
        request.params("sign", sign)
        request.execute(callback)
    }

    /**
     * Asks whether the approved wallet has an account (Login.CheckWallet): 1201 when it has (the
     * login screen then logs in with Login.NewWalletLogin), 0 for a new wallet (the sign-up screen
     * goes on to the inviter code).
     */
    @JvmStatic
    fun walletLogin(address: String?, chainName: String?, callback: ImageSelectionHelper) {
        val sign = AppUtils.md5("wallet_address=$address&wallet_source=$chainName&${PostApi.signKey}")
        val request = ApiClient.getInstance().createPost("Login.CheckWallet", "checkWallet")
        request.params("wallet_address", address)
        request.params("wallet_source", chainName)
        request.params("sign", sign)
        request.params("source", "android")
        request.execute(callback)
    }
}
