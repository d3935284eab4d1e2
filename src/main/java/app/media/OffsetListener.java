package app.media;

import android.view.View;
import android.widget.FrameLayout;

/* left out: merged Material (CollapsingToolbarLayout) internals (README)
import app.view.anim.P_2;
import app.view.anim.u0_2;
*/

import com.google.android.material.appbar.AppBarLayout;
/* left out: merged Material (CollapsingToolbarLayout) internals (README)
import com.google.android.material.appbar.CollapsingToolbarLayout;
*/
import com.obrolix.main.activity.MainActivity;

import functions.OffsetCallback;
import scroll.ScrollState;

/* left out: merged Material (CollapsingToolbarLayout) internals (README)
import java.util.WeakHashMap;
*/

public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final int type;
  public final Object value;

  public OffsetListener(int type, Object value) {
    this.type = type;
    this.value = value;
  }

  public OffsetListener(OffsetCallback callback, MainActivity mainActivity) {
    type = 0;
    value = callback;
  }

  /**
   * type picks the behaviour: 0 reports the offset to a callback, 1 records scroll state, and
   * anything else lays out a CollapsingToolbarLayout.
   */
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    switch (type) {
      case 0: {
        OffsetCallback callback = (OffsetCallback) value;
        // verticalOffset is zero or negative as the bar collapses, so the callback gets a
        // non-negative distance.
        Float offset = (float) -verticalOffset;
        callback.invoke(offset);
        return;
      }
      case 1: {
        boolean expanded = verticalOffset >= 0;
        // The bar counts as collapsed once the offset has consumed the whole scroll range, for
        // example a range of 200 and an offset of -200.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        ScrollState scrollState = (ScrollState) value;
        scrollState.expanded = expanded;
        scrollState.collapsed = collapsed;
        return;
      }
      /* left out: merged Material (CollapsingToolbarLayout) internals (README): the toolbar's own
         offset listener, written against its private members
      default: {
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) value;
        toolbarLayout.y = verticalOffset;
        u0_2 insets = toolbarLayout.A;
        int insetTop;
        if (insets != null) {
          insetTop = insets.d();
        } else {
          insetTop = 0;
        }
        int childCount = toolbarLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
          View child = toolbarLayout.getChildAt(i);
          s7.d_2 layoutParams = (s7.d_2) child.getLayoutParams();
          s7.i_2 offsetHelper = CollapsingToolbarLayout.b(child);
          int mode = layoutParams.a;
          // Mode 1 children are offset by the scroll but clamped so they stay inside the toolbar;
          // mode 2 children move by the offset times their parallax factor.
          if (mode != 1) {
            if (mode == 2) {
              offsetHelper.b(Math.round(-verticalOffset * layoutParams.b));
            }
          } else {
            s7.i_2 pinHelper = CollapsingToolbarLayout.b(child);
            FrameLayout.LayoutParams pinParams = (s7.d_2) child.getLayoutParams();
            offsetHelper.b(v8.b_2.k(-verticalOffset, 0,
                toolbarLayout.getHeight() - pinHelper.b - child.getHeight() - pinParams.bottomMargin));
          }
        }
        toolbarLayout.d();
        if (toolbarLayout.p != null && insetTop > 0) {
          WeakHashMap tmp = P_2.a;
          toolbarLayout.postInvalidateOnAnimation();
        }
        int height = toolbarLayout.getHeight();
        WeakHashMap tmp = P_2.a;
        int expandRange = height - toolbarLayout.getMinimumHeight() - insetTop;
        float visibleHeight = height - toolbarLayout.getScrimVisibleHeightTrigger();
        float range = expandRange;
        // fraction is capped at 1; with a height of 300, a trigger of 150 and an expand range of
        // 200, it is 150 / 200 = 0.75.
        float fraction = Math.min(1.0F, visibleHeight / range);
        K7.d_2 textHelper = toolbarLayout.k;
        textHelper.d = fraction;
        textHelper.e = N.d_2.a(1.0F, fraction, 0.5F, fraction);
        textHelper.f = toolbarLayout.y + expandRange;
        // The text helper gets the collapse progress, which is the scrolled distance divided by
        // the expand range.
        textHelper.p(Math.abs(verticalOffset) / range);
        return;
      }
      */
    }
  }
}
