/*
 * Adds a data refresh hook and a one-time view setup hook to the framework's fragment contract;
 * BaseVideoFragment calls both from its lifecycle.
 */
package cn.garnetor.richcat.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.mvp.IPresenter;

public interface IArtFragment<P extends IPresenter> extends IFragment<P> {
    /**
     * Runs when the fragment becomes visible after its first view creation; the bundle may be
     * null.
     */
    void refreshData(Bundle savedInstanceState);

    /** Called once per instance, on its first view creation. */
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
