/*
 * Applies either font feature settings or a typeface to the paint, chosen by mode. It does this in
 * both the measuring and the drawing passes, so the measured width matches what is drawn.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final int mode;
    public final Object value;

    public FontSpan(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        // Mode 0 expects value to be a String of feature settings; any other mode casts it to
        // Typeface, and a mismatched value throws ClassCastException.
        switch (this.mode) {
            case 0:
                tp.setFontFeatureSettings((String) this.value);
                return;
            default:
                tp.setTypeface((Typeface) this.value);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        switch (this.mode) {
            case 0:
                tp.setFontFeatureSettings((String) this.value);
                return;
            default:
                tp.setTypeface((Typeface) this.value);
                return;
        }
    }
}
