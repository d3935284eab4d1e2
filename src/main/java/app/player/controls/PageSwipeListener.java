/*
 * Reacts to adapter item changes in the short-video pager by scheduling follow-up work on the UI
 * thread. When the static flag com.bumptech.glide.c_2.a_5 is set, it posts a DelayedPagerTask for
 * the changed position after 300 ms. Otherwise it posts a TaskRunner for the activity straight
 * away. PagerScrollTask in this package clears the same flag.
 */
package app.player.controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.feed2.TaskRunner;

import paging.DelayedPagerTask;

import recycler.DataObserver;

public final class PageSwipeListener extends DataObserver {

	public final SmartRefreshLayout refreshLayout;
	public final RecyclerView recyclerView;
	public final ViewPager2 viewPager;
	public final ShortVideoPlayActivity activity;

	public PageSwipeListener(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ViewPager2 viewPager, ShortVideoPlayActivity activity) {
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
		this.viewPager = viewPager;
	}

	@Override
	public final void onItemsChanged(int position, int state) {
		boolean pending = com.bumptech.glide.c_2.a_5;
		ShortVideoPlayActivity p = this.activity;
		View videoView = recyclerView;
		if(pending) {
			DelayedPagerTask task = new DelayedPagerTask(position, 1, videoView, viewPager, p);
			// Queued on refreshLayout with a 300 ms delay, while the other branch posts on the
			// recycler view with no delay.
			refreshLayout.postDelayed(task, 300L);
		} else {
			videoView.post(new TaskRunner(22, p));
		}
	}
}
