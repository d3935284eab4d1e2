/*
 * Collects the player cache folder and size limit in mutable public fields and turns them into an
 * immutable CacheConfig; build() falls back to a VideoCache folder under the context's cache
 * directory when no folder was set.
 */
package vodcache;

import android.content.Context;

import java.io.File;

/** Player cache settings: folder (default: the app's cache folder/VideoCache) and size limit. */
public class CacheConfigBuilder {
    private final Context context;
    public String cacheDirPath;
    public int maxCacheSize;

    public CacheConfigBuilder(Context context) {
        this.context = context;
    }

    public CacheConfig build() {
        String dir = cacheDirPath != null ? cacheDirPath
                : new File(context.getCacheDir(), "VideoCache").getAbsolutePath();
        // The int limit widens into the long field, and a limit that was never set stays 0.
        return new CacheConfig(dir, maxCacheSize);
    }

    /** Built player cache settings. */
    public static final class CacheConfig {
        public final String cacheDirPath;
        public final long maxCacheSize;

        public CacheConfig(String cacheDirPath, long maxCacheSize) {
            this.cacheDirPath = cacheDirPath;
            this.maxCacheSize = maxCacheSize;
        }
    }
}
