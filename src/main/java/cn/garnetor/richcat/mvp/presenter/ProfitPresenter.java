/*
 * Holds the error handler, permission helper and context for its screen over a MainRepository, but
 * issues no requests of its own. onDestroy lets the base class release its resources and then
 * drops all three references. Any use of them after destruction finds null.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.content.Context;

import cn.garnetor.richcat.mvp.repository.MainRepository;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：挣小钱的业务mPresenter</p>
 */
public class ProfitPresenter extends BasePresenter<MainRepository> {


    private RxErrorHandler errorHandler;
    private RxPermissions rxPermissions;
    private Context mContext;

    public ProfitPresenter(Context context, AppComponent appComponent, RxPermissions rxPermissions) {
        // The repository is created even though no method here calls mModel yet.
        super(appComponent.repositoryManager().createRepository(MainRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.rxPermissions = rxPermissions;
        this.mContext = context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.rxPermissions = null;
        this.mContext = null;
    }


}
