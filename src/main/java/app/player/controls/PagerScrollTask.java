/*
 * Moves a ViewPager2 to a given page in two posted steps: mode 0 only re-posts a copy of itself in
 * mode 1, while any other mode selects the page, calls the activity's updateDisplayAsync(400L,
 * true) and clears the static c_2.a_5 flag.
 */
package app.player.controls;

import androidx.viewpager2.widget.ViewPager2;

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity;

public final class PagerScrollTask implements Runnable {

	public final ViewPager2 pager;
	public final int position;
	public final ShortVideoPlayActivity activity;
	public final int mode;

	public PagerScrollTask(ViewPager2 pager, int position, ShortVideoPlayActivity activity, int mode) {
		this.mode = mode;
		this.pager = pager;
		this.position = position;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				// post once more so the page change runs on a later pass
				pager.post(new PagerScrollTask(pager, position, this.activity, 1));
				return;
			default:
				// setCurrentItem with one argument scrolls to the page smoothly.
				pager.setCurrentItem(position);
				this.activity.updateDisplayAsync(400L, true);
				com.bumptech.glide.c_2.a_5 = false;
		}
	}
}
