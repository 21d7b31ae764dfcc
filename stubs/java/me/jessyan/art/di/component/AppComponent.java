// Stand-in for MVPArt's AppComponent: what AppDelegate builds from the ConfigModule's options.
package me.jessyan.art.di.component;

import me.jessyan.art.integration.a.a_2;
import me.jessyan.art.integration.a.i;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final a_2<String, Object> mExtras = new i<>(100);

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
    public a_2.Factory ta() {
        return type -> new i<>(type.size);
    }

    /**
     * The app-wide cache.
     */
    public a_2<String, Object> Na() {
        return mExtras;
    }
}
