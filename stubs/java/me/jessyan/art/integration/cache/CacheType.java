// Stand-in for MVPArt's CacheType: the size of an activity's or a fragment's cache.
package me.jessyan.art.integration.cache;

public enum CacheType {
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    public final int size;

    CacheType(int size) {
        this.size = size;
    }
}
