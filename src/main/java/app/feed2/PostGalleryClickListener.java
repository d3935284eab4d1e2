/*
 * Click handler for one of three image slots in a PostListItemGallery. Types 0 and 1 report
 * indices 0 and 1 to the gallery's item click listener, and any other type reports index 2. Clicks
 * are dropped when AppUtils.canTriggerNow() returns false or when no listener is set.
 */
package app.feed2;

import android.view.View;

import app.media.AppUtils;

import com.obrolix.main.views.PostListItemGallery;

import kotlin.jvm.functions.Function1;

public final class PostGalleryClickListener implements View.OnClickListener {
    /**
     * Fixes the slot index reported on click; for example, type 5 still reports index 2.
     */
    public final int type;
    public final PostListItemGallery gallery;

    public PostGalleryClickListener(PostListItemGallery gallery, int type) {
        this.type = type;
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View v) {
        PostListItemGallery gallery = this.gallery;
        switch (this.type) {
            case 0: {
                int defaultPosition = PostListItemGallery.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    Function1 listener = gallery.itemClickListener;
                    if (listener != null) {
                        listener.invoke(0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                int defaultPosition = PostListItemGallery.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    Function1 listener = gallery.itemClickListener;
                    if (listener != null) {
                        listener.invoke(1);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int defaultPosition = PostListItemGallery.DEFAULT_POSITION;
                if (AppUtils.canTriggerNow()) {
                    Function1 listener = gallery.itemClickListener;
                    if (listener != null) {
                        // The index reaches the listener boxed as an Integer, since Function1
                        // takes an Object.
                        listener.invoke(2);
                    }
                }
            }
        }
    }
}
