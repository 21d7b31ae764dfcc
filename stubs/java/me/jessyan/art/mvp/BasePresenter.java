// Stand-in for MVPArt's BasePresenter: keeps the model and the subscriptions that onDestroy disposes.
package me.jessyan.art.mvp;

import android.arch.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> implements IPresenter, LifecycleObserver {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected M mModel;

    /**
     * Allows a null model, which MVPArt's constructor rejects with checkNotNull.
     */
    public BasePresenter(M model) {
        this.mModel = model;
    }

    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
    }
}
