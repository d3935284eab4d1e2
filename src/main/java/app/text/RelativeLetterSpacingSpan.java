/*
 * Turns an absolute spacing amount into the em-based letter spacing Android expects, by dividing
 * by the effective text width scale, in both the measure and draw passes.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class RelativeLetterSpacingSpan extends MetricAffectingSpan {
    public final float amount;

    public RelativeLetterSpacingSpan(float amount) {
        this.amount = amount;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The effective em size is text size times horizontal scale; for example, amount 2 with
        // size 20 and scale 1 gives 2 / 20 = 0.1 em.
        float scaleX = textPaint.getTextSize() * textPaint.getTextScaleX();
        // A zero size would make the division infinite or NaN, so the paint keeps its current
        // spacing.
        if (scaleX != 0.0f) {
            textPaint.setLetterSpacing(this.amount / scaleX);
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        float scaleX = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (scaleX != 0.0f) {
            textPaint.setLetterSpacing(this.amount / scaleX);
        }
    }
}
