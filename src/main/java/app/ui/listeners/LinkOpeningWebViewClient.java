/*
 * Loads a clicked link in the same WebView and returns true, so the WebView treats the navigation
 * as handled.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkOpeningWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView v, String url) {
        v.loadUrl(url);
        return true;
    }
}
