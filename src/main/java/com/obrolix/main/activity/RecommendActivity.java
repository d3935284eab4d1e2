/*
 * Shows a three-column grid of recommended users, requested from "Home.getRecommend" for the
 * current uid, with the answer handled by RecommendCallback mode 0. The confirm button sends the
 * checked user ids as one comma-separated string to "Home.attentRecommend", handled by mode 1.
 * When the adapter is missing or nothing is checked, the screen skips that request and goes
 * straight to MainActivity, as the skip button and back do. start opens it as the root of a fresh
 * task.
 */
package com.obrolix.main.activity;

import app.choosevideo.AbsActivity;

import app.post2.RecommendAdapter;

import app.ui.listeners.RecommendCallback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.main.R;
import com.obrolix.main.bean.RecommendBean;

import app.account.AccountManager;

import java.util.Iterator;
import java.util.List;

import app.api.ApiClient;

import app.http.HttpRequest;

public class RecommendActivity extends AbsActivity implements android.view.View.OnClickListener {

    public static final int NO_FLAGS = 0;
    public RecyclerView recyclerView;
    /**
     * Never set in initViews; while it is null, confirming goes straight to MainActivity.
     */
    public RecommendAdapter adapter;

    @Override
    public final int getLayoutId() {
        return 2131558475;
    }

    @Override
    public final void initViews() {
        View v = findViewById(2131362085);
        v.setOnClickListener(this);
        View v2 = findViewById(2131362120);
        v2.setOnClickListener(this);
        recyclerView = findViewById(2131362784);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecommendCallback callback = new RecommendCallback(this, 0);
        HttpRequest request = ApiClient.getInstance().createRequest("Home.getRecommend", "getRecommend");
        request.params("uid", AccountManager.getInstance().getUid());
        request.execute(callback);
        // On a first login (the "firstLogin" extra), SetPwdActivity is started above this screen
        // straight away, while the recommendation request is still running.
        if (getIntent().getBooleanExtra("firstLogin", false)) {
            Intent intent = new Intent(this, SetPwdActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not return to an earlier screen; it opens MainActivity and closes this one.
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131362085) {
            if (adapter == null) {
                MainActivity.start(this);
                finish();
                return;
            }
            List<RecommendBean> items = adapter.items;
            String touidStr = "";
            StringBuilder sb = null;
            if (items != null && !items.isEmpty()) {
                // Collect the checked user ids as a comma-separated list.
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    RecommendBean bean = (RecommendBean) it.next();
                    if (bean.isChecked()) {
                        if (sb == null) {
                            sb = new StringBuilder();
                        }
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                }
                if (sb != null) {
                    String ids = sb.toString();
                    if (!ids.isEmpty()) {
                        // Removes the trailing comma; for example, checked ids 5 and 9 build
                        // "5,9," and send "5,9".
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    touidStr = ids;
                }
            }
            // With nothing checked, no follow request is sent.
            if (TextUtils.isEmpty(touidStr)) {
                MainActivity.start(this);
                finish();
                return;
            }
            // Moving on after the follow request is left to RecommendCallback mode 1.
            RecommendCallback callback = new RecommendCallback(this, 1);
            HttpRequest request = ApiClient.getInstance().createRequest("Home.attentRecommend", "recommendFollow");
            request.params("uid", AccountManager.getInstance().getUid());
            request.params("touid", touidStr);
            request.execute(callback);
        } else if (id == 2131362120) {
            MainActivity.start(this);
            finish();
        }
    }

    public static void start(AbsActivity activity, boolean isFirstLogin) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        // NEW_TASK with CLEAR_TASK starts a fresh task with this screen as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("firstLogin", isFirstLogin);
        activity.startActivity(intent);
    }
}
