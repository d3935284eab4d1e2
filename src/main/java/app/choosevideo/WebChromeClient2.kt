package app.choosevideo

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.obrolix.common.activity.WebViewActivity

/** Progress of the web screen's page: the bar follows it and hides when the page is loaded. */
class WebChromeClient2(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.progressBar.progress = newProgress
        activity.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
