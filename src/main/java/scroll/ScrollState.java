package scroll;

/** Whether an app bar is fully expanded and whether it is fully collapsed, kept as it scrolls. */
public final class ScrollState {
    public boolean expanded;
    public boolean collapsed;
}
