/*
 * Feeds WebView loading progress into the account-cancellation screen's progress bar. Values below
 * 100 set the bar, and 100 hides it (GONE).
 */
package app.ui.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrolix.main.activity.CancelAccountActivity;

public final class ProgressChromeClient extends WebChromeClient {
    public final CancelAccountActivity activity;

    public ProgressChromeClient(CancelAccountActivity cancelAccountActivity) {
        this.activity = cancelAccountActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // For example, 40 sets the bar to 40, while 100 removes it from the layout instead of
        // filling it.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(8);
        } else {
            this.activity.progressBar.setProgress(newProgress);
        }
    }
}
