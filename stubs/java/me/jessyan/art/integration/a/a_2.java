// Stand-in for MVPArt's Cache and Cache.Factory.
package me.jessyan.art.integration.a;

public interface a_2<K, V> {

    V get(K key);

    V put(K key, V value);

    interface Factory {
        a_2<String, Object> a(h type);
    }
}
