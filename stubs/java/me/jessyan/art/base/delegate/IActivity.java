// Stand-in for MVPArt's IActivity: a screen whose presenter the framework's ActivityLifecycle supplies.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

public interface IActivity<P extends IPresenter> {

    @NonNull
    Cache<String, Object> provideCache();

    boolean useEventBus();

    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);

    /**
     * Whether the framework watches this activity's fragments.
     */
    boolean useFragment();
}
