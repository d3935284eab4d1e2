/*
 * Shows a blocking screen when a login is no longer valid. It displays the message from the "tip"
 * extra and ignores Back. Its one button signs the user out locally and from the Tencent IM SDK,
 * opens the login screen by class name, and closes itself.
 */
package com.obrolix.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;

import app.account.AccountManager;

import app.choosevideo.AbsActivity;

import app.adapters.TaggedCallback;

import app.chat3.ChatManager;
import app.chat3.ChatManagerProvider;

public class LoginInvalidActivity extends AbsActivity implements View.OnClickListener {
    @Override
    public final int getLayoutId() {
        return 2131558458;
    }

    @Override
    public final void initView() {
        TextView tv = findViewById(2131362197);
        String tips = getIntent().getStringExtra("tip");
        tv.setText(tips);
        findViewById(2131362077).setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // Back navigation is blocked on this screen.
    }

    @Override
    public void onClick(View v) {
        // The local session is cleared first, then the IM logout runs; the login screen is started
        // with needReopenMain set to true.
        AccountManager.getInstance().logout();
        ChatManager chatManager = (ChatManager) ChatManagerProvider.getInstance();
        V2TIMManager.getInstance().logout(new TaggedCallback(13, chatManager));
        Intent intent = new Intent();
        intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.UserLoginActivity");
        intent.putExtra("needReopenMain", true);
        activity.startActivity(intent);
        finish();
    }
}
