/*
 * Forces each line covered by the span to a fixed height of ceil(lineHeight) by rewriting the font
 * metrics the layout passes in. The new top and bottom are computed once from the first metrics
 * seen and cached in the saved fields. Lines at the start of the text and at spanEnd can instead
 * keep the font's own ascent or descent when alignTop or alignBottom is set.
 */
package app.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class CustomLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;
    public final int spanEnd;
    public final boolean alignTop;
    public final boolean alignBottom;
    public final float topRatio;
    /**
     * Integer.MIN_VALUE marks the cache as not filled yet; once savedAscent is set, later calls
     * reuse all saved values even if fm differs.
     */
    public int savedAscent = Integer.MIN_VALUE;
    public int savedDescent = Integer.MIN_VALUE;
    public int ascentDelta = 0;
    public int descentDelta = 0;
    public int savedTop = Integer.MIN_VALUE;
    public int savedBottom = Integer.MIN_VALUE;

    public CustomLineHeightSpan(float lineHeight, int spanEnd, boolean alignTop, boolean alignBottom, float topRatio) {
        this.lineHeight = lineHeight;
        this.spanEnd = spanEnd;
        this.alignTop = alignTop;
        this.alignBottom = alignBottom;
        this.topRatio = topRatio;
        // Any value outside 0 to 1, NaN included, fails unless it is exactly -1, which asks
        // chooseHeight to derive the ratio from the font.
        if ((!(0.0f <= topRatio) || !(topRatio <= 1.0f)) && topRatio != -1.0f) {
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");
        }
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int originHeight = fm.descent - fm.ascent;
        // Empty or inverted metrics leave fm untouched, so the ratio division below never divides
        // by zero.
        if (originHeight <= 0) {
            return;
        }
        boolean firstLineInParagraph = start == 0;
        boolean lastLineInParagraph = end == this.spanEnd;
        // A single line that is both first and last, with both alignments on, keeps its original
        // metrics unchanged.
        if (!firstLineInParagraph || !lastLineInParagraph || !this.alignTop || !this.alignBottom) {
            // Computes the fixed metrics once per span instance; the sentinel check prevents
            // recomputing them for each later line.
            if (this.savedAscent == Integer.MIN_VALUE) {
                int ceiledLineHeight = (int) ((float) Math.ceil((double) this.lineHeight));
                int spacingAdd = ceiledLineHeight - originHeight;
                float topRatio = this.topRatio;
                // With -1, the share follows the font; for ascent -20 and descent 5, that share is
                // 20 / 25 = 0.8.
                if (topRatio == -1.0f) {
                    topRatio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                }
                // The extra height is split between the top and the bottom according to topRatio.
                int fixedAscent = (spacingAdd <= 0 ? (int) ((float) Math.ceil((double) (((float) spacingAdd) * topRatio))) : (int) ((float) Math.ceil((double) (((float) spacingAdd) * (1.0f - topRatio))))) + fm.descent;
                this.savedBottom = fixedAscent;
                // Example: with ascent -20, descent 5, lineHeight 30.4 and topRatio 0.5,
                // ceiledLineHeight is 31 and spacingAdd is 6; the bottom becomes 5 + ceil(3) = 8
                // and the top 8 - 31 = -23, so the height is exactly 31.
                int fixedDescent = fixedAscent - ceiledLineHeight;
                this.savedTop = fixedDescent;
                // When alignTop is set, the first line keeps the font's ascent rather than the
                // computed top.
                if (this.alignTop) {
                    fixedDescent = fm.ascent;
                }
                this.savedAscent = fixedDescent;
                if (this.alignBottom) {
                    fixedAscent = fm.descent;
                }
                this.savedDescent = fixedAscent;
                // Records how far the first line's ascent and descent are moved from the font's
                // values.
                this.ascentDelta = fm.ascent - this.savedAscent;
                this.descentDelta = this.savedDescent - fm.descent;
            }
            // Lines inside the paragraph always use the computed top and bottom; only the first
            // and last lines can take the aligned values.
            fm.ascent = firstLineInParagraph ? this.savedAscent : this.savedTop;
            fm.descent = lastLineInParagraph ? this.savedDescent : this.savedBottom;
        }
    }
}
