/*
 * Turns bracketed emoji tags in a string into image spans, using the tag-to-id table in EmojiMap
 * and drawables loaded from the app context. Both methods scan with the same pattern and skip tags
 * that are unknown or map to 0. They differ in image size, in span class, and in whether the plain
 * string can come back unchanged.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import context.ContextProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import spans.DrawableImageSpan;

/**
 *
 * Desc:Emoji表情处理工具类
 */
public abstract class EmojiSpans {
    public static final int emojiSize = DensityUtils.dipToPxInt(20);
    public static final int emojiSmallSize = DensityUtils.dipToPxInt(16);

    /**
     * Matches '[' then one or more characters that are word characters or in the CJK range 一 to 龥,
     * then ']'. For example, "a[微笑]b" yields the match "[微笑]" at index 1.
     */
    public static final Pattern emojiPattern = Pattern.compile("\\[([一-龥\\w])+\\]");

    /**
     * Returns the input String itself when no match has a non-zero id. The builder is only created
     * at the first such match.
     */
    public static CharSequence replaceEmojiTags(String text) {
        Matcher matcher = emojiPattern.matcher(text);
        SpannableStringBuilder ssb = null;
        int found = 0;
        while (matcher.find()) {
            String emojiText = matcher.group();
            Integer emojiId = EmojiMap.emojiIds.get(emojiText);
            if (emojiId != null) {
                if (emojiId != 0) {
                    if (ssb == null) {
                        ssb = new SpannableStringBuilder(text);
                    }
                    Drawable drawable = ContextProvider.getContext().getDrawable(emojiId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, emojiSize, emojiSize);
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        int start = matcher.start();
                        // For "hi[微笑]" start is 2 and the tag is 4 characters long, so the span
                        // covers 2 to 6, the same as matcher.end().
                        ssb.setSpan(imageSpan, start, start + emojiText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Set even when the drawable comes back null, so the builder is returned even
                    // though it may carry no span.
                    found = 1;
                }
            }
        }
        if (found != 0) {
            return ssb;
        }
        return text;
    }

    /**
     * Unlike replaceEmojiTags, this always wraps the text in a new SpannableString, even when no
     * tag is found.
     */
    public static SpannableString buildEmojiString(String src) {
        SpannableString ss = new SpannableString(src);
        Matcher matcher = emojiPattern.matcher(src);
        while (matcher.find()) {
            String item = matcher.group();
            Integer emojiId = EmojiMap.emojiIds.get(item);
            if (emojiId != null) {
                if (emojiId != 0) {
                    Drawable drawable = ContextProvider.getContext().getDrawable(emojiId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, emojiSmallSize, emojiSmallSize);
                        DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                        int start = matcher.start();
                        ss.setSpan(imageSpan, start, start + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ss;
    }
}
