package cn.garnetor.richcat.app.base;

import android.os.Bundle;

import me.jessyan.art.base.delegate.h;
import me.jessyan.art.mvp.c_2;

public interface IArtFragment<P extends c_2> extends h<P> {
    /**
     * Called from setUserVisibleHint each time the fragment becomes visible after its first view
     * creation.
     */
    void initData2(Bundle savedInstanceState);
}
