/*
 * Sets the scale type of an ImagePostItemViewHolder's levelIcon when run: CENTER_CROP for action 0
 * and FIT_XY for any other action. As a Runnable it can be posted to a view to apply the change
 * later.
 */
package app.post2;

import android.widget.ImageView;

public final class ScaleTypeRunnable implements Runnable {
    public final ImagePostItemViewHolder imageView;
    public final int action;

    public ScaleTypeRunnable(ImagePostItemViewHolder imageView, int action) {
        this.action = action;
        this.imageView = imageView;
    }

    @Override  
    public final void run() {
        switch (this.action) {
            case 0:
                this.imageView.levelIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return;
            default:
                this.imageView.levelIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                return;
        }
    }
}
