/*
 * Either raises the baseline in proportion to the font ascent or adds horizontal skew, chosen by
 * mode. The same change is made when measuring and drawing, and both modes add to the paint's
 * current value, so stacked spans combine.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextShiftSpan extends MetricAffectingSpan {
    public final float amount;
    public final int mode;

    public TextShiftSpan(float amount, int mode) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        switch (this.mode) {
            case 0:
                // Ascent is negative, so a positive amount shifts text upward; for ascent -20 and
                // amount 0.33, ceil(-6.6) = -6 is added to baselineShift.
                float f = this.amount;
                tp.baselineShift += (int) (float) Math.ceil(tp.ascent() * f);
                return;
            default:
                // Any mode other than 0 treats amount as a skew increment added to the existing
                // skew.
                tp.setTextSkewX(tp.getTextSkewX() + this.amount);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        switch (this.mode) {
            case 0:
                float f = this.amount;
                tp.baselineShift += (int) (float) Math.ceil(tp.ascent() * f);
                return;
            default:
                tp.setTextSkewX(tp.getTextSkewX() + this.amount);
                return;
        }
    }
}
