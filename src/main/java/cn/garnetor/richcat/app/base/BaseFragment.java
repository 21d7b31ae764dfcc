/*
 * Base fragment for presenter-backed screens. onCreateView inflates the layout id from initView(),
 * binds ButterKnife to it, runs the one-time initView(inflater, container, state) on the first
 * view creation, and runs initData on every view creation. After that first load,
 * setUserVisibleHint calls refreshData with the last restored state each time the fragment becomes
 * visible. The presenter is created lazily in onViewStateRestored and the cache lazily in
 * provideCache, while the two onAttach overloads record the context and the host activity.
 */
package cn.garnetor.richcat.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garnetor.richcat.app.utils.AppUtils;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;

/**
 * Fragment基类<br>
 * 每个子类必须实现 {@link #initView()} 方法
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IArtFragment<P> {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    protected Activity mActivity;
    public Context mContext;
    private Cache<String, Object> mCache;
    public Unbinder unbinder;
    /**
     * Set in onViewStateRestored and passed to refreshData, and null when no state was restored.
     */
    Bundle mSavedInstanceState;
    protected View view;
    private boolean isDestroy = false;
    /**
     * Cleared after the first onCreateView and never set back to true, so it gates both the
     * one-time init and the visibility refreshes.
     */
    private boolean isFirstLoadData = true;

    /**
     * 这个Fragment是属于哪个Activity的
     *
     * @return 所属的Activity
     */
    public Activity getConextActivity() {
        return mActivity;
    }

    public abstract int initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to getActivity() when the context passed in is null.
        if (context != null) {
            this.mContext = context;
        } else {
            this.mContext = getActivity();
        }
    }

    protected View findViewById(@IdRes int resId) {
        // view is null before onCreateView, so calling this any earlier fails.
        return view.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(initView(), container, false);

        // unbinder is replaced on each view creation, so onDestroy releases only the binding from
        // the latest view.
        unbinder = ButterKnife.bind(this, view);
        // initView(inflater, ...) runs once per instance, even when the view is recreated from the
        // back stack. initData runs on every view creation.
        if (isFirstLoadData) {
            initView(inflater, container, savedInstanceState);
            isFirstLoadData = false;
        }

        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * 设置是否使用EventBus
     *
     * @return 是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mSavedInstanceState = savedInstanceState;

        // Keeps an existing presenter, for example one supplied by setPresenter.
        if (mPresenter == null) mPresenter = obtainPresenter();
    }

    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Uses getActivity(), so the first call needs the fragment to be attached.
        if (mCache == null) {
            mCache = AppUtils.obtainAppComponent(getActivity())
                    .cacheFactory()
                    .build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    //首次加载之后,每次可见时调用initData2刷新数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before onCreateView. isFirstLoadData is still true then, so nothing
        // refreshes. refreshData gets the last restored state, which is null if there was none.
        if (isVisibleToUser) {//相当于 Fragment 的  onResume
            //第一次不做数据刷性处理
            if (!isFirstLoadData) {
                refreshData(mSavedInstanceState);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only this overload sets mActivity, so getConextActivity returns null until it has run.
        this.mActivity = activity;
    }
}
