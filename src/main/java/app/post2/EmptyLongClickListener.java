/*
 * A long-press listener that only reads ImagePostViewHolder.defaultFlag, which is always 0. It
 * returns true, so the long press counts as handled and no click follows it.
 */
package app.post2;

import android.view.View;

public final class EmptyLongClickListener implements View.OnLongClickListener {
    public final int action;

    public EmptyLongClickListener(int action) {
        this.action = action;
    }

    @Override  
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                int defaultFlag = ImagePostViewHolder.defaultFlag;
                return true;
            default:
                int defaultFlag2 = ImagePostViewHolder.defaultFlag;
                return true;
        }
    }
}
