/*
 * A no-argument callback that puts the placeholder drawable on a video holder's placeholder view;
 * every type value does the same.
 */
package app.post2;

import com.garrevex.phonelive.R;
import kotlin.jvm.functions.Function0;

public final class PlaceholderCallback implements Function0 {
    public final int type;
    public final VideoViewHolder imageHolder;

    public PlaceholderCallback(VideoViewHolder imageHolder, int type) {
        this.type = type;
        this.imageHolder = imageHolder;
    }

    @Override
    public final Object invoke() {
        VideoViewHolder imageHolder = this.imageHolder;
        switch (type) {
            case 0:
            default:
                imageHolder.placeholderView.setImageResource(R.drawable.ic_placeholder_170);
                break;
        }
        // There is no value to report, so the callback returns null.
        return null;
    }
}
