package com.obrolix.common.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.LinearLayoutCompat

import com.obrolix.common.R

import app.account.AccountManager
import app.common.ClipboardHolder

import app.choosevideo.AbsActivity
import app.choosevideo.WebChromeClient2
import app.choosevideo.WebClient

import app.helper.FeedbackHelper

import app.media.AppUtils

import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams as LinearLayoutParams

/**
 * 主要用于显示HTML页面的Activity
 */
open class WebViewActivity : AbsActivity() {

    lateinit var backgroundView: View

    lateinit var errorView: View
    lateinit var progressBar: ProgressBar

    var webView: WebView? = null

    /**
     * True when the normalized URL begins with the configured h5WalletBaseUrl. It stays false when
     * no base URL is configured.
     */
    var isWalletUrl: Boolean = false

    final override fun initViews() {
        // initialize background view
        backgroundView = findViewById(R.id.bg_view)
        backgroundView.setBackgroundColor(Color.TRANSPARENT)

        // initialize error view
        errorView = findViewById(R.id.error_view)

        // ready url
        var url: String? = intent.getStringExtra("url")
        // normalizeUrl must return non-null and the account config must exist; otherwise url!! or
        // config!! throws NullPointerException.
        url = AccountManager.normalizeUrl(url)
        val walletBaseUrl = AccountManager.getInstance().config!!.h5WalletBaseUrl
        // This is a plain prefix test, so any URL that starts with the base string counts as a
        // wallet URL.
        if (url!!.let { walletBaseUrl != null && it.startsWith(walletBaseUrl) }) {
            isWalletUrl = true
        }

        // initialize layout
        val container = findViewById<View>(R.id.frame_layout) as LinearLayoutCompat
        progressBar = findViewById<View>(R.id.progress_bar) as ProgressBar

        // initialize view
        val ctx = context
        // Created in code rather than declared in the layout. It fills the container at full size,
        // and onDestroy removes and destroys it.
        webView = WebView(ctx)
        val params = LinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView!!.layoutParams = params
        webView!!.overScrollMode = View.OVER_SCROLL_NEVER

        container.addView(webView)

        // register web view client
        webView!!.webViewClient = WebClient(this)

        // register client
        webView!!.webChromeClient = WebChromeClient2(this)
        webView!!.setBackgroundColor(Color.TRANSPARENT)

        // The clients are already set at this point, so the first load goes through them.
        // JavaScript and DOM storage are on, file and content URL access are off, and mixed
        // content follows compatibility mode.
        val settings = webView!!.settings
        settings.javaScriptEnabled = true
        settings.setDomStorageEnabled(true)
        settings.allowContentAccess = false
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Reset view state
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // LOAD_NO_CACHE plus clearCache(true) makes each launch fetch fresh. clearHistory empties
        // the back stack, so back closes the screen until the page itself navigates.
        webView!!.clearCache(true)
        webView!!.clearHistory()

        // load url
        webView!!.loadUrl(url)
    }

    /**
     * 获取当前Activity布局文件
     *
     * @return 布局文件资源ID
     */
    final override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    /**
     * Back walks the WebView's history first; the activity closes only when there is no earlier
     * page or no webView.
     */
    final override fun onBackPressed() {
        // handle back press
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    final override fun onDestroy() {

        if (webView != null) {
            // The WebView is detached from its parent before destroy(), so it is out of the view
            // hierarchy when it is torn down.
            val viewParent = webView!!.parent as ViewGroup?
            if (viewParent != null) {
                viewParent.removeView(webView)
            }
            webView!!.destroy()
        }

        // destroy super
        super.onDestroy()
    }

    companion object {

        /**
         * 根据传入的条件分析链接然后进行自定义处理
         *
         * @param url 链接地址
         */
        @JvmStatic
        fun handleLink(activity: WebViewActivity, webView: WebView, url: String) {
            if (!url.startsWith("copy://")) {
                webView.loadUrl(url)
                return
            }//不是本身的流程就放通

            // copy text into system manager
            val clip = url.substring("copy://".length)
            if (!TextUtils.isEmpty(clip)) {
                ClipboardHolder.copyText(activity, clip)
                // display success
                AppUtils.showToastById(R.string.tip_copied_success)
            }
        }

        @JvmStatic
        fun launch(context: Context, url: String) {
            // Puts the URL under the "url" extra, which initViews reads and normalizes.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

}
