// Stand-in for MVPArt's FragmentLifecycle: gives each IFragment its presenter and destroys it with the fragment.
package me.jessyan.art.integration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.mvp.IPresenter;

/**
 * Only create and destroy are handled; MVPArt's FragmentLifecycle forwards every fragment callback
 * to a FragmentDelegate.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    @SuppressWarnings("unchecked")
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            IFragment<IPresenter> fragment = (IFragment<IPresenter>) f;
            IPresenter presenter = fragment.obtainPresenter();
            fragment.setPresenter(presenter);
            ActivityLifecycle.keep(f, presenter, fragment.provideCache());
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof IFragment) {
            ActivityLifecycle.destroy(((IFragment) f).provideCache());
        }
    }
}
