// Stand-in for the Tencent IM SDK class V2TIMImageElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image content. The list is empty until the message is sent; sending "uploads" the picked file
 * into the stand-in's store and fills in an original, a thumbnail and a large entry. The stand-in
 * keeps one stored copy, so all three point at it with the picture's real size.
 */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    /** Local path the sender picked; empty on received copies. */
    final String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path == null ? "" : path;
    }

    public List<V2TIMImage> getImageList() {
        return new ArrayList<>(imageList);
    }

    /** One size of an uploaded image. */
    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final int width;
        private final int height;
        /** The stored copy standing in for the file on the server. */
        private final File stored;

        V2TIMImage(int type, String uuid, int width, int height, File stored) {
            this.type = type;
            this.uuid = uuid;
            this.width = width;
            this.height = height;
            this.stored = stored;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** A file:// URL of the stored copy. */
        public String getUrl() {
            return StandInStore.urlOf(stored);
        }

        /** Copies the stored image to path, reporting byte progress, then onSuccess. */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            StandInStore.download(stored, path, callback);
        }
    }
}
