// Stand-in for MVPArt's AppComponent: what AppDelegate builds from the ConfigModule's options.
package me.jessyan.art.di.component;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.IntelligentCache;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final Cache<String, Object> mExtras = new IntelligentCache<>(100);

    public AppComponent(IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler) {
        this.mRepositoryManager = repositoryManager;
        this.mRxErrorHandler = rxErrorHandler;
    }

    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    /**
     * The factory of the per-screen caches.
     */
    public Cache.Factory cacheFactory() {
        // Sizes each cache from type.size alone; MVPArt also sizes it from the device's memory.
        return type -> new IntelligentCache<>(type.size);
    }

    /**
     * The app-wide cache.
     */
    public Cache<String, Object> extras() {
        return mExtras;
    }
}
