/*
 * Sets the scale type of a video holder's image view. ThumbSizeCallback posts it after setting the
 * image and layout params.
 */
package app.post2;

import android.widget.ImageView;

public final class ScaleTypeRunnable2 implements Runnable {
    public final int type;
    public final VideoViewHolder imageHolder;

    public ScaleTypeRunnable2(VideoViewHolder imageHolder, int type) {
        this.type = type;
        this.imageHolder = imageHolder;
    }

    @Override
    public final void run() {
        // Types 0 and 2 stretch the image to fit exactly (FIT_XY). Type 1 and any other value fill
        // the view and crop (CENTER_CROP).
        switch (type) {
            case 0:
                imageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                imageHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 2:
                imageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            default:
                imageHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }
}
