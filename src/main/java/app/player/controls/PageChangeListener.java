/*
 * Fires loading callbacks when the selected page sits near either end of a list. kind 0 reads the
 * page count from a PostPagerAdapter, and any other kind reads the message count from a
 * ChatMessageAdapter. The selected position divided by that count picks the first-third callback
 * at or below one third and the second-third callback at or above two thirds. Each callback also
 * waits on static flags that must all be false.
 */
package app.player.controls;

import androidx.recyclerview.widget.RecyclerView;

import chat.LoadNextAction;
import chat.LoadPreviousAction;
import app.chat3.PreviewChatImgController;

import app.clicks.LazyValueProvider;

import app.conversation2.ChatMessageAdapter;

import kotlin.jvm.functions.Function1;

import pagecallbacks.OnPageChangeListener;

import app.page.adapter.PostPagerAdapter;

public final class PageChangeListener extends OnPageChangeListener {
   /**
    * Chooses both the adapter type and the callback types cast in onPageSelected; a holder or
    * callback of another type makes the cast throw ClassCastException.
    */
   public final int kind;
   public final RecyclerView.Adapter holder;
   public final Function1 onFirstThird;
   public final Function1 onSecondThird;

   public PageChangeListener(RecyclerView.Adapter holder, Function1 onFirstThird, Function1 onSecondThird, int kind) {
	   this.kind = kind;
	  this.holder = holder;
      this.onFirstThird = onFirstThird;
      this.onSecondThird = onSecondThird;
   }

	@Override
	public final void onPageSelected(int position) {
		switch(this.kind) {
			case 0:
				PostPagerAdapter va = (PostPagerAdapter) this.holder;
				int n = va.pages.size();
				// An empty list skips both checks, which also keeps the division from running with
				// a zero count.
				if(n > 0) {
					// With 9 pages, position 3 gives 0.33333334 and fires the first callback,
					// position 6 gives 0.6666667 and fires the second, and positions 4 and 5 fire
					// neither; the two ranges cannot overlap, so at most one callback runs per
					// selection.
					float p = (float)position / (float)n;
					if(p <= 0.33333334F && !com.bumptech.glide.c_2.f && !com.bumptech.glide.c_2.g) {
						ErrorHandler firstHandler = (ErrorHandler)this.onFirstThird;
						LazyValueProvider firstValue = new LazyValueProvider(26);
						firstHandler.invoke(firstValue);
					}

					if(p >= 0.6666667F && !com.bumptech.glide.c_2.c && !com.bumptech.glide.c_2.d) {
						ErrorHandler secondHandler = (ErrorHandler)this.onSecondThird;
						LazyValueProvider secondValue = new LazyValueProvider(26);
						secondHandler.invoke(secondValue);
					}
				}
				return;
			default:
				ChatMessageAdapter adapter = (ChatMessageAdapter) this.holder;
				int size = adapter.messages.size();
				if(size > 0) {
					float p = (float) position / (float)size;
					// Same thresholds as kind 0; here four PreviewChatImgController flags gate the
					// two calls.
					if (p <= (float) 0.33333334 && !PreviewChatImgController.scrolling && !PreviewChatImgController.dataLoaded) {
						LoadPreviousAction loadImages = (LoadPreviousAction) this.onFirstThird;
						LazyValueProvider viewer = new LazyValueProvider(26);
						loadImages.invoke(viewer);
					}

					if (p >= (float) 0.6666667 && !PreviewChatImgController.sendingImg && !PreviewChatImgController.previewing) {
						LoadNextAction loadImages = (LoadNextAction) this.onSecondThird;
						LazyValueProvider viewer = new LazyValueProvider(26);
						loadImages.invoke(viewer);
					}
				}
		}
	}
}
