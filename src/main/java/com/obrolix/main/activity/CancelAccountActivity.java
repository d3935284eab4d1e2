/*
 * Builds its screen in code as a vertical stack of progress bar, web view and confirm button, then
 * loads the page; tapping the button sends the cancel request with the signed-in account's uid and
 * token.
 */
package com.obrolix.main.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account.AccountManager;
import app.api.ApiClient;
import app.http.HttpRequest;
import app.choosevideo.AbsActivity;
import app.ui.listeners.ResponseCallback;
import app.ui.listeners.LinkOpeningWebViewClient;
import app.ui.listeners.ProgressChromeClient;

/**
 * Account cancellation page: shows the page at the "url" extra (the cancellation terms), with a
 * loading bar above it until the page has loaded. Below it the user confirms; the cancel
 * request (User.cancelAccount) is answered by ResponseCallback 1, which logs
 * out and restarts the app.
 */
public class CancelAccountActivity extends AbsActivity {
    /**
     * Public, so code outside the class can reach the bar and the web view.
     */
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Horizontal style with a maximum of 100, so a value of 50 shows a half-full bar.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        webView.setWebViewClient(new LinkOpeningWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Height 0 with weight 1 lets the web view take all the height the bar and button leave.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView confirm = new TextView(this);
        confirm.setGravity(Gravity.CENTER);
        confirm.setText(com.garrevex.phonelive.R.string.profile_cancel_confirm);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#FFFF007B"));
        // 16 dp in pixels; on a screen of density 3 this is 48 px, truncated by the cast.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(v -> confirmCancel());
        root.addView(confirm);
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        // Without the extra no page loads, yet the confirm button still works.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Sends the cancel request. */
    private void confirmCancel() {
        AccountManager account = AccountManager.getInstance();
        // POST to User.cancelAccount; uid and token are read at tap time from the shared account
        // instance.
        HttpRequest request = ApiClient.getInstance().createPost("User.cancelAccount", "cancelAccount");
        request.params("uid", account.getUid());
        request.params("token", account.getToken());
        request.execute(new ResponseCallback(1, this));
    }
}
