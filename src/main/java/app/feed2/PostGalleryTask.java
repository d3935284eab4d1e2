/*
 * Runnable that applies an image list to a PostListItemGallery by calling one of six static
 * gallery methods, chosen by type. Types 0 to 4 each map to their own method, and any other value
 * falls back to loadLeftImage.
 */
package app.feed2;

import com.obrolix.main.views.PostListItemGallery;

import java.util.List;

public final class PostGalleryTask implements Runnable {
    public final int type;
    public final PostListItemGallery gallery;
    /**
     * Raw List passed unchanged to the chosen gallery method; only the reference is stored, so
     * changes made to the list before run are seen.
     */
    public final List images;

    public PostGalleryTask(PostListItemGallery postListItemGallery, List list, int type) {
        this.type = type;
        this.gallery = postListItemGallery;
        this.images = list;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PostListItemGallery.refreshLeftImage(this.gallery, this.images);
                return;
            case 1:
                PostListItemGallery.reloadMiddleImage(this.gallery, this.images);
                return;
            case 2:
                PostListItemGallery.loadRightImage(this.gallery, this.images);
                return;
            case 3:
                PostListItemGallery.reloadLeftImage(this.gallery, this.images);
                return;
            case 4:
                PostListItemGallery.loadMiddleImage(this.gallery, this.images);
                return;
            default:
                PostListItemGallery.loadLeftImage(this.gallery, this.images);
        }
    }
}
