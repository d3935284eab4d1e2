package com.obrolix.main.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.feed2.BannerClickListener;
import app.model.TopicFeedItem;

import com.obrolix.main.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Strip over the home feed that follows a post being published in the background: "publishing"
 * with a progress bar, then "published" with a share action (hidden again a few seconds later), or
 * "failed" with a retry action.
 */
public class BackgroundPostBanner extends LinearLayout {
    public static final int DEFAULT_POSITION = 0;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PUBLISHING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    /** The task being published (set when publishing starts). */
    public TopicFeedItem nowTask;
    /** The task rebuilt from the draft of nowTask, the one that is uploaded. */
    public TopicFeedItem task;
    public int state = STATE_IDLE;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Function1 clickListener;
    public Object post;
    public Function0 closeListener = new Function0() {
        @Override
        public Object invoke() {
            state = STATE_IDLE;
            updateStatusView();
            return null;
        }
    };

    private Function1 retryListener;
    private Function0 shareListener;
    private final TextView statusText;
    private final ProgressBar progressBar;
    private final TextView actionText;
    private final TextView closeText;

    public BackgroundPostBanner(Context context) {
        this(context, null);
    }

    public BackgroundPostBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        statusText = new TextView(context);
        addView(statusText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        statusText.setOnClickListener(new BannerClickListener(this, 0));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(pad * 5, LayoutParams.WRAP_CONTENT));
        actionText = new TextView(context);
        actionText.setPadding(pad, 0, 0, 0);
        addView(actionText);
        actionText.setOnClickListener(new BannerClickListener(this, 2));
        closeText = new TextView(context);
        closeText.setText("\u00d7");
        closeText.setPadding(pad, 0, 0, 0);
        addView(closeText);
        closeText.setOnClickListener(new BannerClickListener(this, 1));
        updateStatusView();
    }

    public void setOnClickRetry(Function1 listener) {
        this.retryListener = listener;
    }

    public void setOnClickShare(Function0 listener) {
        this.shareListener = listener;
    }

    /** Closes the banner (back to idle, hidden), as its close button does. */
    public void dismiss() {
        closeListener.invoke();
    }

    /** Publishing of task starts. */
    public void bindTask(TopicFeedItem task) {
        this.nowTask = task;
        this.state = STATE_PUBLISHING;
        updateStatusView();
    }

    /** Retry when publishing failed, share when it succeeded. */
    public void performAction() {
        if (state == STATE_FAILED) {
            if (retryListener != null) {
                retryListener.invoke(nowTask);
            }
        } else if (state == STATE_SUCCESS) {
            if (shareListener != null) {
                shareListener.invoke();
            }
        }
    }

    public void stopProgress() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Upload progress (percent) of the task being published: shows the publishing state, except
     * after a failure (other uploads of the task may still report), which keeps its retry action.
     */
    public void updateProgress(int progress) {
        if (state != STATE_PUBLISHING && state != STATE_FAILED) {
            state = STATE_PUBLISHING;
            updateStatusView();
        }
        progressBar.setProgress(progress);
    }

    public void updateStatusView() {
        switch (state) {
            case STATE_PUBLISHING:
                setVisibility(VISIBLE);
                statusText.setText(R.string.post_publishing);
                progressBar.setVisibility(VISIBLE);
                actionText.setVisibility(GONE);
                closeText.setVisibility(GONE);
                break;
            case STATE_SUCCESS:
                setVisibility(VISIBLE);
                statusText.setText(R.string.post_publish_success);
                progressBar.setVisibility(GONE);
                actionText.setText(R.string.post_publish_share);
                actionText.setVisibility(VISIBLE);
                closeText.setVisibility(VISIBLE);
                break;
            case STATE_FAILED:
                setVisibility(VISIBLE);
                statusText.setText(R.string.post_publish_failed);
                progressBar.setVisibility(GONE);
                actionText.setText(R.string.post_publish_retry);
                actionText.setVisibility(VISIBLE);
                closeText.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
