/*
 * Observes the fragment lifecycle events of each FragmentManager it is attached to. Besides
 * logging, two callbacks act on the fragment. Creation marks the fragment as retained. Destruction
 * fetches the RefWatcher that LeakCanaryLifecycle.onCreate put into the app component's extras,
 * under the same IntelligentCache keep-key, and passes the fragment to it. That lookup therefore
 * depends on LeakCanaryLifecycle having run first in the same process.
 */
package cn.garnetor.richcat.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.squareup.leakcanary.RefWatcher;

import cn.garnetor.richcat.app.utils.AppUtils;
import timber.log.Timber;

/**
 * Registered for every fragment through GlobalConfiguration. Each callback passes the fragment's
 * text and the callback name to Timber.i. Destruction also hands the fragment to the RefWatcher.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Timber.i(f.toString() + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentCreated");
        // Every fragment seen here is retained. A retained fragment keeps its instance across a
        // configuration change, so onFragmentCreated and onFragmentDestroyed do not fire for it
        // during recreation.
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // The extras key must match the one used by LeakCanaryLifecycle exactly. It is built from
        // RefWatcher's class name through IntelligentCache.getKeyOfKeep.
        Timber.i(f.toString() + " - onFragmentDestroyed");
        //管理LeakCanary
        RefWatcher refWatcher = (RefWatcher) AppUtils.obtainAppComponent(f.getActivity()).extras().get(me.jessyan.art.integration.cache.IntelligentCache.getKeyOfKeep(RefWatcher.class.getName()));
        // In this code the stored watcher is RefWatcher.DISABLED, the value LeakCanaryLifecycle
        // puts in the extras.
        refWatcher.watch(f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Timber.i(f.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentViewDestroyed");
    }
}
