/*
 * Receives the loaded thumbnail of a video post and sizes the holder's image view from it. Type 0
 * receives a Bitmap; every other type receives a Drawable. The loaded width and height are turned
 * into strings and compared with the thumb size stored on the post. A match sets the view's height
 * to 0 and a mismatch sets it to -1. After the new image and layout params are set, the scale type
 * is posted through ScaleTypeRunnable2.
 */
package app.post2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrolix.common.bean.PostInfoBean;

import kotlin.jvm.functions.Function1;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

public final class ThumbSizeCallback implements Function1 {
    public final int type;
    public final VideoViewHolder imageHolder;
    public final PostInfoBean bean;

    public ThumbSizeCallback(VideoViewHolder imageHolder, PostInfoBean bean, int type) {
        this.type = type;
        this.imageHolder = imageHolder;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object p) {
        VideoViewHolder imageHolder = this.imageHolder;
        switch (type) {
            case 0: {
                Bitmap bitmap = (Bitmap) p;
                // A null image leaves the view exactly as it was.
                if (bitmap != null) {
                    // Sizes are compared with Objects.equals against the bean's thumb values, so
                    // the two values must be equal strings. For example, a 720x1280 bitmap matches
                    // only a thumb width of "720" and a thumb height of "1280".
                    String width = String.valueOf(bitmap.getWidth());
                    String height = String.valueOf(bitmap.getHeight());
                    ImageView imageView = imageHolder.imageView;
                    // The cast needs the image view to be a child of a ConstraintLayout. Its
                    // params are changed in place and then set back so the view lays out again.
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    // Same size as the thumb: fit it exactly, otherwise fill and crop
                    if (Objects.equals(bean.getThumbWidth(), width) && Objects.equals(bean.getThumbHeight(), height)) {
                        // In ConstraintLayout a height of 0 means match-constraint, so the
                        // constraints decide the height.
                        layoutParams.height = 0;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                        // Type 2 gives FIT_XY.
                        imageView.post(new ScaleTypeRunnable2(imageHolder, 2));
                    } else {
                        // -1 is MATCH_PARENT, so the view takes its parent's full height.
                        layoutParams.height = -1;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                        // Type 1 gives CENTER_CROP.
                        imageView.post(new ScaleTypeRunnable2(imageHolder, 1));
                    }
                }
                break;
            }
            default: {
                // The Drawable path uses its intrinsic size and reaches the same outcomes as the
                // Bitmap path.
                Drawable drawable = (Drawable) p;
                if (drawable != null) {
                    String width = String.valueOf(drawable.getIntrinsicWidth());
                    String height = String.valueOf(drawable.getIntrinsicHeight());
                    ImageView imageView = imageHolder.imageView;
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    if (Objects.equals(bean.getThumbWidth(), width) && Objects.equals(bean.getThumbHeight(), height)) {
                        layoutParams.height = 0;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(drawable);
                        // Types 0 and 3 give FIT_XY and CENTER_CROP, matching the bitmap path's 2
                        // and 1.
                        imageView.post(new ScaleTypeRunnable2(imageHolder, 0));
                    } else {
                        layoutParams.height = -1;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(drawable);
                        imageView.post(new ScaleTypeRunnable2(imageHolder, 3));
                    }
                }
                break;
            }
        }
        // The callback has no value to return.
        return null;
    }
}
