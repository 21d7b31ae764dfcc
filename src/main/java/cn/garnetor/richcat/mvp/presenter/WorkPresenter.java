/*
 * Presenter bound to a MainRepository. It keeps the RxErrorHandler, Context and RxPermissions
 * given at construction and clears them in onDestroy.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.content.Context;

import cn.garnetor.richcat.mvp.repository.MainRepository;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WorkPresenter extends BasePresenter<MainRepository> {
    private RxErrorHandler errorHandler;
    private Context mContext;
    /**
     * Supplied by the caller rather than by AppComponent.
     */
    private RxPermissions permissions;

    /**
     * 构造
     *
     * @param context Context
     * @param component AppComponent
     */
    public WorkPresenter(Context context, AppComponent component, RxPermissions rxPermissions) {
        // The repository comes from the AppComponent's repository manager, and the error handler
        // from the same component.
        super(component.repositoryManager().createRepository(MainRepository.class));
        this.errorHandler = component.rxErrorHandler();
        this.permissions = rxPermissions;
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        // The base presenter's cleanup runs before the three held references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.permissions = null;
        this.mContext = null;
    }
}
