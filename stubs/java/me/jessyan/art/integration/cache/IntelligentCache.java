// Stand-in for MVPArt's IntelligentCache: an LRU cache that keeps the "Keep=" keys out of the LRU.
package me.jessyan.art.integration.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    private static final String KEEP = "Keep=";
    private final Map<String, V> mKeep = new HashMap<>();
    private final Map<String, V> mLru;

    public IntelligentCache(final int maxSize) {
        mLru = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    /**
     * The key under which an entry is kept for good.
     */
    public static String getKeyOfKeep(String key) {
        return KEEP + key;
    }

    @Override
    public synchronized V get(String key) {
        return key.startsWith(KEEP) ? mKeep.get(key) : mLru.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return key.startsWith(KEEP) ? mKeep.put(key, value) : mLru.put(key, value);
    }
}
