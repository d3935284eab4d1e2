/*
 * Sets or clears underline and strike-through on the paint when drawing. A false flag also turns
 * off that decoration even when an earlier span set it.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class UnderlineStrikeSpan extends CharacterStyle {
    public final boolean strikeThrough;
    public final boolean underline;

    public UnderlineStrikeSpan(boolean underline, boolean strikeThrough) {
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(this.underline);
        ds.setStrikeThruText(this.strikeThrough);
    }
}
