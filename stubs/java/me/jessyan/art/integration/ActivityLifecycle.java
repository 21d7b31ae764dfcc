// Stand-in for MVPArt's ActivityLifecycle: gives each IActivity its presenter and destroys it with the screen,
// and keeps the open activities, as MVPArt's AppManager does.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final String PRESENTER = "presenter";
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private final FragmentLifecycle mFragmentLifecycle = new FragmentLifecycle();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    /**
     * The open activities, oldest first.
     */
    public static List<Activity> activities() {
        return new ArrayList<>(ACTIVITIES);
    }

    /**
     * Keeps the presenter in the screen's cache and adds it to the screen's Lifecycle, so its
     * OnLifecycleEvent methods run.
     */
    static void keep(Object owner, IPresenter presenter, Cache<String, Object> cache) {
        cache.put(PRESENTER, presenter);
        if (presenter instanceof LifecycleObserver && owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }

    static void destroy(Cache<String, Object> cache) {
        IPresenter presenter = (IPresenter) cache.get(PRESENTER);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ACTIVITIES.add(activity);
        if (activity instanceof IActivity) {
            IActivity<IPresenter> screen = (IActivity<IPresenter>) activity;
            IPresenter presenter = screen.obtainPresenter();
            screen.setPresenter(presenter);
            keep(activity, presenter, screen.provideCache());
        }
        if (activity instanceof FragmentActivity
                && (!(activity instanceof IActivity) || ((IActivity) activity).useFragment())) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    /**
     * This and the next three callbacks are empty here; MVPArt's ActivityLifecycle passes start,
     * resume, pause and stop on to the screen's ActivityDelegate and keeps AppManager's current
     * activity up to date.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ACTIVITIES.remove(activity);
        if (activity instanceof IActivity) {
            destroy(((IActivity) activity).provideCache());
        }
    }
}
