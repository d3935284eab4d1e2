package app.choosevideo

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obrolix.common.activity.WebViewActivity

/**
 * Page client of the web screen: every link goes through WebViewActivity.handleLink (copy:// links
 * copy their text), the error view shows when the main page fails and hides on the next load.
 */
class WebClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        WebViewActivity.handleLink(activity, view, request.url.toString())
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.errorView.visibility = View.GONE
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request == null || request.isForMainFrame) {
            activity.errorView.visibility = View.VISIBLE
        }
    }
}
