/*
 * Shows a post as an image tile in a HomeAdapter list. bind runs the parent's bind, sets the
 * badge, then fills levelIcon. With images, it switches to FIT_XY and posts a TaskRunnable;
 * without images, it cancels pending loads and shows a fixed drawable. In adapter mode 2 the whole
 * row also takes long presses.
 */
package app.post2;

import android.view.View;
import android.widget.ImageView;

import app.tasks.TaskRunnable;
import com.obrolix.common.bean.PostInfoBean;
import image.glide.ImageLoader;

public final class ImagePostItemViewHolder extends PostViewHolder2 {

    public final HomeAdapter adapter8;

    public ImagePostItemViewHolder(HomeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter8 = adapter;
        // Only mode 2 installs the row-level long-press listener; in other modes the row has none
        // from this constructor.
        if (this.adapter8.mode == 2) {
            itemView.setOnLongClickListener(new ItemLongClickListener(0, this, itemView));
        }
    }

    @Override
    public void bind(PostInfoBean bean, int position, Object payload) {
        super.bind(bean, position, payload);
        this.badgeIcon.setImageResource(2131231439);
        ImageView imageView = this.levelIcon;
        // Clearing the drawable first keeps a recycled row from showing the previous post's image
        // while the new one is pending.
        imageView.setImageDrawable(null);
        // The bean is stored as the view's tag for the adapter's shared click listener set next.
        imageView.setTag(bean);
        imageView.setOnClickListener(this.adapter8.itemClickListener);
        imageView.setOnLongClickListener(new ItemLongClickAction(0, this));
        if (!bean.getImageList().isEmpty()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // post() queues the task on the view's message queue, so it runs after this bind
            // returns.
            imageView.post(new TaskRunnable(26, this, bean));
        } else {
            // Clearing first drops any image load still aimed at this view before the placeholder
            // is set.
            ImageLoader.clear(imageView);
            imageView.setImageResource(2131231437);
        }
    }

    /** The post image of the row (bound in bind()). */
    public final ImageView getImageView() {
        return levelIcon;
    }

    /** The small type badge over the image (set in bind()). */
    public final ImageView getIconView() {
        return badgeIcon;
    }
}
