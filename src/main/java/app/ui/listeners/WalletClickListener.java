/*
 * Click handler for MyWalletActivity with two buttons, both gated by AppUtils.canTriggerNow().
 * Action 0 opens MyScoreActivity. Any other action requests wallet authorization from the server
 * and hands the reply to WalletResultCallback in mode 0.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obrolix.main.activity.MyScoreActivity;
import com.obrolix.main.activity.MyWalletActivity;

import app.api.ApiClient;
import app.http.HttpRequest;
import app.media.AppUtils;

public final class WalletClickListener implements View.OnClickListener {
    public final int action;

    public final MyWalletActivity activity;

    public WalletClickListener(MyWalletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyWalletActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultCode = MyWalletActivity.DEFAULT_CODE;
                activity.getClass();
                // A click refused by canTriggerNow() neither opens a screen nor sends a request.
                if (AppUtils.canTriggerNow()) {
                    activity.startActivity(new Intent(activity.context, MyScoreActivity.class));
                }
                return;
            default:
                defaultCode = MyWalletActivity.DEFAULT_CODE;
                activity.getClass();
                if (AppUtils.canTriggerNow()) {
                    WalletResultCallback callback = new WalletResultCallback(activity, 0);
                    HttpRequest request = ApiClient.getInstance().newRequest(
                            "User.WalletAuth", "getWeb3WebAuth");
                    // The token parameter must be added before execute(); it is the only parameter
                    // this request sets here.
                    request.params("token", ApiClient.read(request, "uid").getToken());
                    request.execute(callback);
                }
        }
    }

}
