package richtext;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import expand.ExpandText;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Folds a post's text to a number of lines with an "expand" link at the end.
 */
public final class DnsLog {
    private DnsLog() {
    }

    /**
     * Lays [text] out in [view]'s paint at [width] pixels. Up to [maxLines] lines it stays whole;
     * longer text is cut so that the last kept line ends in [ellipsis] and the [moreText] link in
     * [linkColor]. A tap on the link hands [onMore] the full text's line count (the holder shows
     * up to 8 lines in place, longer posts open); a tap on the folded text runs [onTextClick] when
     * [textClickable]. The result is shown in [view] and returned.
     *
     * @param boldLink draws the link in bold
     * @param hideUnderline draws the link without underline
     * @param keepLineBreaks keeps line breaks that end the cut text before the ellipsis
     */
    public static ExpandText buildExpandText(TextView view, int width, String text, int maxLines,
                                             boolean boldLink, boolean textClickable, String ellipsis, int linkColor,
                                             boolean hideUnderline, String moreText, Function0 onTextClick,
                                             boolean keepLineBreaks, Function1 onMore) {
        String full = text == null ? "" : text;
        TextPaint paint = view.getPaint();
        int layoutWidth = Math.max(width, 1);
        StaticLayout layout = StaticLayout.Builder.obtain(full, 0, full.length(), paint, layoutWidth).build();
        final int lineCount = layout.getLineCount();
        if (lineCount <= maxLines) {
            view.setText(full);
            return new ExpandText(false, full, full);
        }
        String tail = (ellipsis == null ? "" : ellipsis) + (moreText == null ? "" : moreText);
        int lastLine = maxLines - 1;
        int lineStart = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        while (end > lineStart) {
            String line = cut(full, lineStart, end, keepLineBreaks);
            if (paint.measureText(line + tail) <= layoutWidth) {
                break;
            }
            end--;
        }
        SpannableStringBuilder folded = new SpannableStringBuilder(cut(full, 0, end, keepLineBreaks));
        if (textClickable && onTextClick != null) {
            folded.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTextClick.invoke();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (ellipsis != null) {
            folded.append(ellipsis);
        }
        int linkStart = folded.length();
        folded.append(moreText == null ? "" : moreText);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onMore != null) {
                    onMore.invoke(lineCount);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(!hideUnderline);
                if (boldLink) {
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }, linkStart, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(folded);
        return new ExpandText(true, full, folded);
    }

    private static String cut(String text, int start, int end, boolean keepLineBreaks) {
        String part = text.substring(start, end);
        if (keepLineBreaks) {
            return part;
        }
        int stop = part.length();
        while (stop > 0 && (part.charAt(stop - 1) == '\n' || part.charAt(stop - 1) == '\r')) {
            stop--;
        }
        return part.substring(0, stop);
    }
}
