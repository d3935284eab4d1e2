/*
 * Applies a fixed letter spacing, in ems, to the paint in both the measuring and drawing passes.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        // Replaces any spacing set earlier on this paint rather than adding to it.
        ds.setLetterSpacing(this.spacing);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint p) {
        p.setLetterSpacing(this.spacing);
    }
}
