// Stand-in for RxCache's RxCache: only the builder the framework hands to the app's cache hook.
package io.rx_cache2.internal;

public final class RxCache {

    public static final class Builder {
        /** Sets useExpiredDataIfLoaderNotAvailable; nothing is cached, so it has no effect. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpired) {
            return this;
        }
    }
}
