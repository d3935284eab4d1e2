package app.chat3;

import java.util.List;

/**
 * Receives one page of a chat's messages of one kind. The image grid of a chat
 * (app.chat2.ImageGalleryCallback) names the two answers onImagesLoaded / clearImages, the post
 * pager of a chat (app.postfeed.PostLoader) onPostsLoaded / reload; each name hands over to the
 * other, so an implementation overrides one pair. (The chat screens' history loader is
 * HistoryLoadCallback, not this.)
 */
public interface ImageListCallback {

    /** A page arrived (possibly empty). */
    default void onImagesLoaded(List list) {
        onPostsLoaded(list);
    }

    /** The page could not be loaded. */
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
