package styleable;

import com.obrolix.common.R;

/** Attribute set of CircleProgress: track colour, progress, progress colour, max, stroke width. */
public final class LongClickListener {
    public static final int[] attrs = R.styleable.CircleProgress;

    private LongClickListener() {
    }
}
