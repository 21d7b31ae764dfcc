// Stand-in for MVPArt's IFragment: a fragment whose presenter the framework's FragmentLifecycle supplies.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/**
 * Lacks initView, which MVPArt's IFragment declares for inflating its view.
 */
public interface IFragment<P extends IPresenter> {

    @NonNull
    Cache<String, Object> provideCache();

    boolean useEventBus();

    void initData(@Nullable Bundle savedInstanceState);

    void setData(@Nullable Object data);

    @Nullable
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);
}
