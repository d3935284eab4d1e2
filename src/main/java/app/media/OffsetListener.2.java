package app.media;

import android.view.View;
import android.widget.FrameLayout;

import app.view.anim.P_2;
import app.view.anim.u0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrolix.main.activity.MainActivity;

import java.util.WeakHashMap;

public final class OffsetListener implements s7.c_2 {
    public final int kind;
    public final Object target;


    public OffsetListener(ff.l_2 callback, MainActivity scrollAdaptor) {
        this.kind = 0;
        this.target = callback;

    }


    public OffsetListener(int kind, Object feed) {
        this.kind = kind;
        this.target = feed;
    }


    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        Object feed = this.target;
        // Kind 0 forwards the scroll distance, kind 1 records the expanded or collapsed flags, and
        // any other kind lays out a collapsing toolbar.
        switch (this.kind) {
            case 0:
                ((ff.l_2) feed).invoke(Float.valueOf(-offset));
                return;
            case 1:
                boolean collapsed = false;
                boolean expanded = offset >= 0;
                // The bar counts as collapsed once the offset has used up the whole scroll range,
                // for example range 300 with offset -300.
                if (appBarLayout.getTotalScrollRange() + offset <= 0) {
                    collapsed = true;
                }
                Xd.a_2 state = (Xd.a_2) feed;
                state.g = expanded;
                state.h = collapsed;
                return;
            default:
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) feed;
                toolbarLayout.y = offset;
                u0_2 insets = toolbarLayout.A;
                int topInset = insets != null ? insets.d() : 0;
                int childCount = toolbarLayout.getChildCount();
                int index = 0;
                while (index < childCount) {
                    View child = toolbarLayout.getChildAt(index);
                    s7.d_2 params = (s7.d_2) child.getLayoutParams();
                    s7.i_2 offsetHelper = CollapsingToolbarLayout.b(child);
                    // Mode 1 keeps the child fixed, limited by the toolbar height; mode 2 moves it
                    // by a fraction of the scroll.
                    int collapseMode = params.a;
                    if (collapseMode == 1) {
                        s7.i_2 childHelper = CollapsingToolbarLayout.b(child);
                        FrameLayout.LayoutParams layoutParams = (s7.d_2) child.getLayoutParams();
                        offsetHelper.b(v8.b_2.k(-offset, 0, toolbarLayout.getHeight() - childHelper.b - child.getHeight() - layoutParams.bottomMargin));
                    } else if (collapseMode == 2) {
                        offsetHelper.b(Math.round((-offset) * params.b));
                    }
                    index++;
                }
                toolbarLayout.d();
                if (!(toolbarLayout.p == null || topInset <= 0)) {
                    WeakHashMap weakHashMap = P_2.a;
                    toolbarLayout.postInvalidateOnAnimation();
                }
                int height = toolbarLayout.getHeight();
                WeakHashMap weakHashMap2 = P_2.a;
                // Scroll distance available for the collapse, for example 400 height, 100 minimum
                // and 24 inset give 276.
                int minimumHeight = (height - toolbarLayout.getMinimumHeight()) - topInset;
                // Capped at 1 so the scrim trigger fraction never passes full collapse.
                float min = Math.min(1.0f, ((float) (toolbarLayout.getHeight() - toolbarLayout.getScrimVisibleHeightTrigger())) / ((float) minimumHeight));
                K7.d_2 textHelper = toolbarLayout.k;
                textHelper.d = min;
                textHelper.e = N.d_2.a(1.0f, min, 0.5f, min);
                textHelper.f = toolbarLayout.y + minimumHeight;
                // Collapse fraction: an offset of -138 over 276 gives 0.5.
                textHelper.p(((float) Math.abs(offset)) / ((float) minimumHeight));
                return;
        }
    }
}
