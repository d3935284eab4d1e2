/*
 * Lists three fixed conditions, each a title and a content string, in a RecyclerView through
 * MultiTypeAdapter. Its button opens CancelAccountActivity and passes on the "url" extra this
 * screen received.
 */
package com.obrolix.main.activity;

import app.media.LocalizedStrings;

import app.post2.MultiTypeAdapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.main.bean.CancelConditionBean;

import app.choosevideo.AbsActivity;

import java.util.ArrayList;

public class NewCancelConditionActivity extends AbsActivity implements View.OnClickListener {
    /**
     * Taken from the incoming "url" extra and forwarded unchanged; it is null when the extra is
     * absent.
     */
    public String url;

    @Override
    public final int getLayoutId() {
        return 2131558471;
    }

    @Override
    public final void initView() {
        setActionBarTitle(LocalizedStrings.getString(2131951724));
        View topLayout = findViewById(2131362394);
        topLayout.setBackgroundColor(0);
        RecyclerView rv = findViewById(2131362784);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        findViewById(2131362103).setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        // Entries are built in display order and shown with adapter type 1.
        ArrayList<CancelConditionBean> list = new ArrayList<>();
        CancelConditionBean one = new CancelConditionBean();
        one.setTitle(getString(2131951647));
        one.setContent(getString(2131951644));
        list.add(one);
        CancelConditionBean two = new CancelConditionBean();
        two.setTitle(getString(2131951648));
        two.setContent(getString(2131951645));
        list.add(two);
        CancelConditionBean three = new CancelConditionBean();
        three.setTitle(getString(2131951649));
        three.setContent(getString(2131951646));
        list.add(three);
        MultiTypeAdapter adapter = new MultiTypeAdapter(activity, list, 1);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Any click opens the next step, since only one view registers this listener.
        Intent intent = new Intent(activity, CancelAccountActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
