// Stand-in for MVPArt's Cache and Cache.Factory.
package me.jessyan.art.integration.cache;

/**
 * Only get and put here; MVPArt's Cache also has size, remove, containsKey, keySet and clear.
 */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    interface Factory {
        Cache<String, Object> build(CacheType type);
    }
}
