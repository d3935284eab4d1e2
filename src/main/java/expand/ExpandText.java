package expand;

/**
 * A post's text laid out for a width and line limit: the full text and, when it needed cutting,
 * the shortened text ending in the "more" link.
 */
public final class ExpandText {
    /** True when the text was longer than the limit, so {@link #collapsedText} differs. */
    public final boolean isCollapsed;
    public final CharSequence expandedText;
    public final CharSequence collapsedText;

    public ExpandText(boolean isCollapsed, CharSequence expandedText, CharSequence collapsedText) {
        this.isCollapsed = isCollapsed;
        this.expandedText = expandedText;
        this.collapsedText = collapsedText;
    }
}
