/*
 * A post row that shows the post's images in a PostListItemGallery. After the parent binds the
 * common post fields, the gallery receives the bean's image list and, for item taps, an
 * ActionHandler built from code 10, this holder and the bean.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.main.views.PostListItemGallery;

import app.dispatch4.ActionHandler;

public final class GalleryPostViewHolder extends PostViewHolder {

    public final HomeAdapter adapter7;
    public final PostListItemGallery gallery;

    public GalleryPostViewHolder(HomeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        this.adapter7 = adapter;
        this.gallery = itemView.findViewById(2131362404);
    }

    @Override
    public void bindPayload(PostInfoBean bean, int position, Object payload) {
        super.bindPayload(bean, position, payload);
        this.gallery.setImages(bean.getImageList());
        // A new handler is made on each bind, so a recycled row's taps refer to the post it
        // currently shows.
        this.gallery.setOnClickItem(new ActionHandler(10, this, bean));
    }
}
