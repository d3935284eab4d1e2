/*
 * Margin layout parameters with extra alignment, order and weight fields. Each constructor passes
 * its arguments to the matching MarginLayoutParams constructor and leaves the three extra fields
 * at zero, so copying parameters does not carry them over.
 */
package app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int alignment;
    public int order;
    public float weight;

    public WeightedMarginLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public WeightedMarginLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public WeightedMarginLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
