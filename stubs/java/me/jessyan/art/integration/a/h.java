// Stand-in for MVPArt's CacheType: the size of an activity's or a fragment's cache.
package me.jessyan.art.integration.a;

public enum h {
    MW(80),
    NW(80);

    public final int size;

    h(int size) {
        this.size = size;
    }
}
