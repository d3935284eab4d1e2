// Stand-in for the Tencent IM SDK class V2TIMElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Base of a message's content element (text, image, sound, custom, group tips). */
public class V2TIMElem {
    V2TIMElem() {
    }

    /** Bytes done so far out of the total, as reported by downloads. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
