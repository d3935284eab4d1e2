package paging;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity;

import app.player.controls.PagerScrollTask;

/**
 * Moves the short-video pager to [position] once the page list has settled: mode 1 posts the
 * switch to [view] first (so it runs after the list's layout pass), any other mode switches now.
 */
public final class DelayedPagerTask implements Runnable {
    public final int position;
    public final int mode;
    public final View view;
    public final ViewPager2 pager;
    public final ShortVideoPlayActivity activity;

    public DelayedPagerTask(int position, int mode, View view, ViewPager2 pager, ShortVideoPlayActivity activity) {
        this.position = position;
        this.mode = mode;
        this.view = view;
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public void run() {
        PagerScrollTask task = new PagerScrollTask(pager, position, activity, 1);
        if (mode == 1) {
            view.post(task);
        } else {
            task.run();
        }
    }
}
