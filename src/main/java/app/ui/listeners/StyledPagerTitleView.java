/*
 * Makes a pager title switch its typeface in addition to its parent's color transition: c sets it
 * to bold and a sets it back to normal.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class StyledPagerTitleView extends ColorTransitionPagerTitleView {
    public StyledPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public final void c(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(1));
    }

    @Override
    public final void a(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(0));
    }
}
