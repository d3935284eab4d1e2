/*
 * Wallet screen with a balance field and two actions wired through WalletClickListener kinds 0 and
 * 1. User info is fetched again on each resume through WalletResultCallback kind 1.
 */
package com.obrolix.main.activity;

import app.media.LocalizedStrings;

import app.ui.listeners.WalletClickListener;
import app.ui.listeners.WalletResultCallback;

import android.widget.TextView;

import app.choosevideo.AbsActivity;

import app.api.PostApi;

public class MyWalletActivity extends AbsActivity {

    public TextView balanceView;

    @Override
    public final int getLayoutId() {
        return 2131558470;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131952184));
        balanceView = findViewById(2131362815);
        findViewById(2131362115).setOnClickListener(new WalletClickListener(this, 0));
        findViewById(2131362133).setOnClickListener(new WalletClickListener(this, 1));
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onResume() {
        super.onResume();
        // Fetching in onResume rather than in initView repeats the request each time the screen
        // comes back to the front.
        PostApi.fetchUserInfo(new WalletResultCallback(this, 1));
    }
}
