package cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache whose map and counters the owner reads and updates under this
 * object's lock; each entry counts 1 towards size.
 */
public final class LruCache2 {
    public Map map;
    public int size;
    public int maxSize;
    public int hitCount;
    public int missCount;

    public LruCache2(int maxSize) {
        this.maxSize = maxSize;
        this.map = new LinkedHashMap(0, 0.75f, true);
    }

    /** Evicts the least recently used entries until size is at most max; -1 evicts all. */
    public synchronized void trimToSize(int max) {
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext() && (max < 0 || size > max)) {
            iterator.next();
            iterator.remove();
            size = Math.max(0, size - 1);
        }
    }
}
