package app.binding;

import java.io.File;

/** File size helper of the settings screen (the size of the image cache it offers to clear). */
public final class ButtonItemBinding {
    private ButtonItemBinding() {
    }

    /** The total size in bytes of the files under [file] (the file's own size if it is one). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
