/*
 * Immutable ItemViewSpec whose getters return the five values fixed at construction, and whose
 * createView inflates a fixed layout from the Application context with no parent.
 */
package app.layout;

import app.spec.ItemViewSpec;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

public final class ItemSpec implements ItemViewSpec {
    @Override
    public final float getWidthRatio() {
        return this.widthRatio;
    }

    @Override
    public final int getSpanCount() {
        return this.spanCount;
    }

    @Override
    public final View createView(Application application) {
        return LayoutInflater.from(application).inflate(2131558740, null);
    }

    @Override
    public final int getGapPx() {
        return this.gapPx;
    }

    @Override
    public final int getLayoutKind() {
        return this.layoutKind;
    }

    @Override
    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final int layoutKind;
    public final float widthRatio;
    public final int spanCount;
    public final int gapPx;
    public final float aspectRatio;

    /**
     * Parameter order differs from field order: new ItemSpec(1.5f, 0.5f, 2, 3, 8) gives aspect
     * ratio 1.5, width ratio 0.5, layout kind 2, span count 3 and gap 8 px.
     */
    public ItemSpec(float aspectRatio, float widthRatio, int layoutKind, int spanCount, int gapPx) {
        this.layoutKind = layoutKind;
        this.widthRatio = widthRatio;
        this.spanCount = spanCount;
        this.gapPx = gapPx;
        this.aspectRatio = aspectRatio;
    }
}
