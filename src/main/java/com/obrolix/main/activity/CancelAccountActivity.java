package com.obrolix.main.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.choosevideo.AbsActivity;
import app.ui.listeners.LinkOpeningWebViewClient;
import app.ui.listeners.ProgressChromeClient;

/**
 * Account cancellation page: shows the page at the "url" extra (the cancellation terms), with a
 * loading bar above it until the page has loaded.
 */
public class CancelAccountActivity extends AbsActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        webView.setWebViewClient(new LinkOpeningWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
