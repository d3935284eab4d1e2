package app.spec;

import android.app.Application;
import android.view.View;

/**
 * How a list item is laid out: its size ratios, span count, gap and the view it inflates.
 */
public interface ItemViewSpec {
    float getWidthRatio();

    int getSpanCount();

    View createView(Application application);

    int getGapPx();

    int getLayoutKind();

    float getAspectRatio();
}
