package app.chat3;

import java.util.List;

/**
 * Receives one loaded page. Two roles under their own names: the chat image grid
 * (onImagesLoaded/clearImages, app.chat2.ImageGalleryCallback) and the chat post feed
 * (onPostsLoaded/reload, app.postfeed.PostLoader); each pair defaults to the other, so an
 * implementation writes one pair.
 */
public interface ImageListCallback {
    default void onImagesLoaded(List list) {
        onPostsLoaded(list);
    }

    default void clearImages() {
        reload();
    }

    default void onPostsLoaded(List list) {
        onImagesLoaded(list);
    }

    default void reload() {
        clearImages();
    }
}
